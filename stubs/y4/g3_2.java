// Stand-in for the ad SDK: not the real SDK.
package y4;

import android.graphics.drawable.Drawable;

/** A native ad's icon; b is its drawable. */
public class g3_2 {
    public final Drawable b;

    public g3_2(Drawable drawable) {
        this.b = drawable;
    }
}
