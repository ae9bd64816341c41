// Stand-in for the ad SDK: not the real SDK.
package x3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A view that loads and shows a banner ad; a test ad is a plain placeholder. */
public class k_2 extends FrameLayout {
    public g_2 adSize;
    public String adUnitId;
    public AdListener adListener;

    public k_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad; the listener is told on the main thread. */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(new o_2("Missing ad unit id"));
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Test ad");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.LTGRAY);
                removeAllViews();
                addView(placeholder, new LayoutParams((int) (adSize.width * density),
                        (int) (adSize.height * density)));
                adListener.onAdLoaded();
            }
        });
    }
}
