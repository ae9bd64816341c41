// Stand-in for the ad SDK: not the real SDK.
package x3;

/** A load error; b is its message. */
public class o_2 {
    public final String b;

    public o_2(String message) {
        this.b = message;
    }
}
