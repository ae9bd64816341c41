// Stand-in for the ad SDK: not the real SDK.
package x3;

/** Argument checks. */
public class q_2 {
    public static <T> T g(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
