// Stand-in for the ad SDK: not the real SDK.
package x3;

/** Video options of a native ad request. */
public class v_2 {

    /** Builds video options. */
    public static class a {
        public v_2 a() {
            return new v_2();
        }
    }
}
