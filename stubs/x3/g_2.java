// Stand-in for the ad SDK: not the real SDK.
package x3;

import android.content.Context;

/** A banner size in dp. */
public class g_2 {
    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner size for the given width. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, 50);
    }
}
