/*
 * Shaver selection screen. Each shaver view's onClick stores that view's tag as the chosen type in
 * my_prefs_file. After an interstitial ad closes, it opens ShaverActivity, which reads that type.
 * On first launch the screen records a flag and a fixed install version code in the same file. The
 * settings icon opens SettingsSaverActivity.
 */
package com.zennevan.hairtrimmer.saver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;

public class MainSaverActivity extends AppCompatActivity {

    public ImageView backButton;
    public ImageView settingsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_trimmer);
        this.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        settingsButton = findViewById(R.id.iv_setting);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainSaverActivity.this, SettingsSaverActivity.class));
            }
        });

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE);
        // Defaults to true, so only the first run on a fresh install takes the branch below.
        boolean isFirstLaunch = prefs.getBoolean("first_launch_key", true);
        Log.i("Prefs", "isFirstLaunch: " + isFirstLaunch);

        if (isFirstLaunch) {
            // The install version code recorded here is always the literal 1.
            int versionCode = 1;

            SharedPreferences.Editor edit = prefs.edit()
                    .putBoolean("first_launch_key", false)
                    .putInt("install_version_code_key", versionCode);
            edit.apply();
        }
        Log.i("Prefs", "isFirstLaunch: " + isFirstLaunch);

    }

    public void onClick(View view) {
        // The view's tag must be a String that holds an integer; ShaverActivity handles the values
        // 1 to 4.
        int shaverType = Integer.valueOf((String) view.getTag());
        getApplicationContext().getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                .edit()
                .putInt("shaver_type_key", shaverType)
                .apply();

        // The ad manager is given the application context before each show request; ShaverActivity
        // is started only from onClosed.
        HDMXPlayerMyAppClass.getInstance().interstitialBackFromSaver.context = getApplicationContext();
        HDMXPlayerMyAppClass.getInstance().interstitialBackFromSaver.requestShow(new InterstitialAdManager.ClosedCallback() {
            @Override
            public void onClosed(Context context) {
                startActivity(new Intent(MainSaverActivity.this, ShaverActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does nothing beyond the default, so the back arrow simply closes this screen.
        super.onBackPressed();
    }
}
