// Stand-in for the ad SDK: not the real SDK.
package y4;

import a4.k_2;

/** Wraps the listener told of a loaded native ad. */
public class p5_2 {
    public final k_2.OnLoadedListener listener;

    public p5_2(k_2.OnLoadedListener listener) {
        this.listener = listener;
    }
}
