package listeners;

import android.view.View;

import com.zennevan.hairtrimmer.Splash.activity.MainsplshActivity;

import x3.AdListener;
import x3.o_2;

/** Hides the home screen's native ad container when no ad loads. */
public class NativeAdListener extends AdListener {

    public MainsplshActivity activity;

    public NativeAdListener(MainsplshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(o_2 error) {
        // GONE rather than INVISIBLE, so the empty container takes no room.
        activity.nativeAdContainer.setVisibility(View.GONE);
    }
}
