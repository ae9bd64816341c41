// Stand-in for the ad SDK: not the real SDK.
package w4;

/** Wraps an object handed to the ad SDK. */
public class b_2<T> {
    public final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
