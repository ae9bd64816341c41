// Stand-in for the ad SDK: not the real SDK.
package y4;

/** The mediation adapter creator. */
public class bb {
}
