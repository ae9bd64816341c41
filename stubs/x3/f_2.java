// Stand-in for the ad SDK: not the real SDK.
package x3;

/** An ad request. */
public class f_2 {
    public f_2(a builder) {
    }

    /** Builds an ad request. */
    public static class a {
    }
}
