// Stand-in for the ad SDK: not the real SDK.
package y4;

import a4.d_2;

/** Wraps native ad options. */
public class x2_2 {
    public final d_2 options;

    public x2_2(d_2 options) {
        this.options = options;
    }
}
