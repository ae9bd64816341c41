// Stand-in for the ad SDK: not the real SDK.
package y4;

/** Holds the ad client factory in j.b. */
public class ck2 {
    public static final ck2 j = new ck2();
    public final rj2 b = new rj2();
}
