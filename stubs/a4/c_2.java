// Stand-in for the ad SDK: not the real SDK.
package a4;

import android.graphics.drawable.Drawable;

/** Native ad parts. */
public class c_2 {

    /** A native ad image; a gives its drawable. */
    public static class b_2 {
        public final Drawable drawable;

        public b_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
