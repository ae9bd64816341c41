/*
 * Click listener for the start button. It points the application's adManager at the application
 * context, then asks it to show the full-screen ad. Once the ad closes, or at once when none is
 * ready, it opens MainsplshActivity from the start screen.
 */
package startup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.Splash.activity.MainsplshActivity;
import com.zennevan.hairtrimmer.Splash.activity.StartActivity;

import app.ads.InterstitialAdManager;

/**
 * The start screen's start button: the interstitial, then the home screen.
 */
public class StartClickListener implements View.OnClickListener {

    public StartActivity activity;

    public StartClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The context has to be set before requestShow, which uses it to start the ad screen and
        // passes it to the callback.
        HDMXPlayerMyAppClass.getInstance().adManager.context = activity.getApplicationContext();
        HDMXPlayerMyAppClass.getInstance().adManager.requestShow(new InterstitialAdManager.ClosedCallback() {
            @Override
            public void onClosed(Context context) {
                activity.startActivity(new Intent(activity, MainsplshActivity.class));
            }
        });
    }
}
