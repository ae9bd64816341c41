// Stand-in for the ad SDK: not the real SDK.
package y4;

import x3.AdListener;

/** Wraps an ad listener. */
public class yi2 {
    public final AdListener listener;

    public yi2(AdListener listener) {
        this.listener = listener;
    }
}
