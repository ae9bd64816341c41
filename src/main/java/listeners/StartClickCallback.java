/*
 * ClosedCallback that opens OptionActivity from the stored home screen once the interstitial is
 * done. It starts the screen from that activity, not from the context it is handed, so no new-task
 * flag is needed.
 */
package listeners;

import android.content.Context;
import android.content.Intent;

import com.zennevan.hairtrimmer.Splash.activity.MainsplshActivity;
import com.zennevan.hairtrimmer.stungun.OptionActivity;

import app.ads.InterstitialAdManager;

/**
 * Runs after the home screen's interstitial closes: opens the options screen.
 */
public class StartClickCallback implements InterstitialAdManager.ClosedCallback {

    public MainsplshActivity activity;

    public StartClickCallback(MainsplshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed(Context context) {
        activity.startActivity(new Intent(activity, OptionActivity.class));
    }
}
