/*
 * Menu screen with two buttons, each of which requests an interstitial through the application
 * singleton's manager. When the interstitial closes, the button opens MainActivity or
 * MainSaverActivity. onCreate also fills an AdHost with this activity, a callback and the
 * nativeAdView container. When canLoadAd allows, it builds an i_2 sized to the screen width and
 * loads it.
 */
package com.zennevan.hairtrimmer.stungun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;
import com.zennevan.hairtrimmer.saver.MainSaverActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHost;
import ads.BannerAdListener;
import app.ads.InterstitialAdManager;

import x3.f_2;
import x3.g_2;
import x3.i_2;

public class OptionActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView playButton,saverButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);

        playButton = findViewById(R.id.ivPlay);
        playButton.setOnClickListener(this);
        saverButton = findViewById(R.id.saver);
        saverButton.setOnClickListener(this);

        AdHost adHost = new AdHost();
        RelativeLayout container = findViewById(R.id.nativeAdView);
        ActivityHostCallback callback = new ActivityHostCallback();
        adHost.activity = this;
        adHost.callback = callback;
        adHost.container = container;
        // activity, callback and container are all assigned before canLoadAd is asked.
        if (adHost.canLoadAd()) {
            // Banner sized to the screen width in dp
            i_2 adView = adHost.adView = new i_2(adHost.activity);
            Display defaultDisplay = adHost.activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            // Pixels divided by density gives dp, truncated; for example, 1080 px at density 2.625
            // gives 411.
            int adWidth = (int) (metrics.widthPixels / metrics.density);
            adView.setAdSize(g_2.a(adHost.activity, adWidth));
            adHost.adView.setAdUnitId(adHost.activity.getResources().getString(R.string.admob_banner));
            adHost.adView.setAdListener(new BannerAdListener(adHost));
            f_2.a requestBuilder = new f_2.a();
            // The request comes from a fresh f_2.a and is passed to a only after the size, unit id
            // and listener have been set.
            adView.a(new f_2(requestBuilder));
        }
    }
    /**
     * Passed as adHost.callback; it declares no members of its own.
     */
    class ActivityHostCallback implements AdHost.AdHostCallback {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivPlay:
                // Both buttons follow the same order: set the manager's context, request the
                // interstitial, then start the target screen only from onClosed.
                HDMXPlayerMyAppClass.getInstance().interstitialAdManager.context = getApplicationContext();
                HDMXPlayerMyAppClass.getInstance().interstitialAdManager.requestShow(new InterstitialAdManager.ClosedCallback() {
                    @Override
                    public void onClosed(Context context) {
                        Intent intent = new Intent(OptionActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });

                break;

            case R.id.saver:
                HDMXPlayerMyAppClass.getInstance().interstitialAdManager.context = getApplicationContext();
                HDMXPlayerMyAppClass.getInstance().interstitialAdManager.requestShow(new InterstitialAdManager.ClosedCallback() {
                    @Override
                    public void onClosed(Context context) {
                        Intent intent = new Intent(OptionActivity.this, MainSaverActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }

    }
}
