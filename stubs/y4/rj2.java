// Stand-in for the ad SDK: not the real SDK.
package y4;

/** The ad client factory. */
public class rj2 {
}
