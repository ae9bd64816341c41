// Stand-in for the ad SDK: not the real SDK.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows a native ad's video or main image. */
public class MediaView extends FrameLayout {
    /**
     * This stub shows nothing, unlike the SDK's MediaView, which shows the ad's media.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
