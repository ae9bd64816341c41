package helpers;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class LogFormat {

    /** Shows the drawable in the image view. */
    public static void setImage(Context context, int drawable, ImageView imageView) {
        // drawable must be a valid drawable resource id.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
    }
}
