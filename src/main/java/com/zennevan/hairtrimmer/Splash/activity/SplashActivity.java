/*
 * Splash screen that waits five seconds after each resume and then asks the shared interstitial
 * manager to show an ad; when that ad flow closes it opens StartActivity and finishes. onPause and
 * onResume keep resumed current, and the delayed task reads it when it fires. The activity also
 * records its simple class name in AppOpenManager.excludedActivities.
 */
package com.zennevan.hairtrimmer.Splash.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.ads.InterstitialAdManager;

import com.zennevan.hairtrimmer.Ads.AppOpenManager;
import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    /**
     * Written by onPause and onResume and read by the delayed task, all on the main thread.
     */
    public boolean resumed = true;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The name is added only when absent, so a recreated splash does not add it again.
        if (!AppOpenManager.excludedActivities
                .contains(getClass().getSimpleName())) {
            AppOpenManager.excludedActivities.add(getClass()
                    .getSimpleName());
        }


    }




    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;


        // Each resume replaces a task still waiting with a new 5-second one, so the ad flow runs
        // once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               // The task is not removed on pause, so it can fire while the screen is paused; then
               // onBackPressed runs instead of the ad flow.
               if(resumed) {
                   HDMXPlayerMyAppClass.getInstance().adManager.context = getApplicationContext();
                   HDMXPlayerMyAppClass.getInstance().adManager.requestShow(new InterstitialAdManager.ClosedCallback() {
                       @Override
                       public void onClosed(Context context) {
                           startActivity(new Intent(SplashActivity.this, StartActivity.class));
                           finish();
                       }
                   });
               }
               else
                   onBackPressed();
            }
        }, 5000);
    }



}
