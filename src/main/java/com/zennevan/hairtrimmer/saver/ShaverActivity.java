/*
 * Simulated hair trimmer. The shaver type stored by MainSaverActivity selects a running sound, a
 * button sound, on and off images and the touch button's vertical position; the background,
 * vibration and click-sound settings are read once in onCreate. onClick switches between running
 * and stopped: it starts or stops the looped shaver sound and a continuous vibration and, for type
 * 1, a shaking top image. playSound scales playback to the media stream volume and keeps the
 * looped stream's id, so onClick and onDestroy can stop it.
 */
package com.zennevan.hairtrimmer.saver;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeBannerLoader;

import settings.SaverPrefs;

public class ShaverActivity extends AppCompatActivity {

    public ImageView shaverImage;
    public ImageView topImage;
    public SoundPool buttonSoundPool;
    public SoundPool shaverSoundPool;
    /**
     * Stream id of the looping shaver sound; playSound(0) sets it, and onClick and onDestroy use
     * it to stop the sound.
     */
    public int streamId;
    public int soundResId;
    public int shaverOnResId;
    public int shaverOffResId;
    public boolean clickSoundEnabled = true;
    /**
     * True while the shaver is running; onClick flips it after acting on the old value.
     */
    public boolean isShaving = false;
    public boolean vibrateEnabled = true;
    public Vibrator vibrator;
    /**
     * Read from shaver_type_key, where 1 to 4 choose a shaver; for any other value, including the
     * default 0, no branch runs, the sound and image resource ids stay 0, and the button sound
     * pool loads nothing.
     */
    public int shaverType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shaver);
        this.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );

        shaverImage = findViewById(R.id.shaver_image);
        topImage = findViewById(R.id.shaver_top_image);
        Button touchButton = findViewById(R.id.shaver_button);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE);
        shaverType = sharedPreferences.getInt("shaver_type_key", 0);

        findViewById(R.id.main_layout).setBackgroundColor(SaverPrefs.getBackgroundColor(this));
        vibrateEnabled = SaverPrefs.isVibrateEnabled(this);
        clickSoundEnabled = SaverPrefs.isClickSoundEnabled(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Each pool loads a single sample in onCreate, and playSound plays sample id 1 in each.
        shaverSoundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 100);

        buttonSoundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 100);
        if (shaverType == 1) {
            soundResId = R.raw.shaver1sound;
            buttonSoundPool.load(this, R.raw.shaver1button, 1);
            shaverOnResId = R.drawable.shaver1on;
            shaverOffResId = R.drawable.shaver1;

            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) touchButton.getLayoutParams();
            // Places the touch button at a different height for each shaver image.
            param.verticalBias = 0.74f;

        } else if (shaverType == 2) {
            soundResId = R.raw.shaver2sound;
            buttonSoundPool.load(this, R.raw.shaver1button, 1);
            shaverOnResId = R.drawable.shaver2on;
            shaverOffResId = R.drawable.shaver2;

            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) touchButton.getLayoutParams();
            param.verticalBias = 0.565f;

        } else if (shaverType == 3) {
            soundResId = R.raw.shaver3sound;
            buttonSoundPool.load(this, R.raw.shaver3button, 1);
            shaverOnResId = R.drawable.shaver3on;
            shaverOffResId = R.drawable.shaver3;

            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) touchButton.getLayoutParams();
            param.verticalBias = 0.33f;

        } else if (shaverType == 4) {
            soundResId = R.raw.shaver4sound;
            buttonSoundPool.load(this, R.raw.shaver1button, 1);
            shaverOnResId = R.drawable.shaver4on;
            shaverOffResId = R.drawable.shaver4;

            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) touchButton.getLayoutParams();
            param.verticalBias = 0.51f;
        }

        shaverSoundPool.load(this, soundResId, 1);
        shaverImage.setImageResource(shaverOffResId);
        // Returning false leaves the event to the button's other handling; the click sound plays
        // on press only, and only when it is enabled.
        touchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && clickSoundEnabled) {
                    playSound(1);
                }
                return false;
            }
        });

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        NativeBannerLoader nb = new NativeBannerLoader();

        nb.load(
                ShaverActivity.this,
                findViewById(R.id.nativeAdView),
                new NativeBannerLoader.BannerCallback() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                }
        );
    }

    public void onClick(View view) {
        if (isShaving) {
            shaverImage.setImageResource(shaverOffResId);
            shaverSoundPool.stop(streamId);
            vibrator.cancel();
            topImage.clearAnimation();
            topImage.setVisibility(View.INVISIBLE);
        } else {
            shaverImage.setImageResource(shaverOnResId);
            playSound(0);
            // With repeat index 0 the pattern restarts forever (no delay, 5000 ms on, no pause),
            // so the device vibrates until cancel is called.
            long[] pattern = new long[]{0, 5000, 0};
            if (vibrateEnabled) {
                vibrator.vibrate(pattern, 0);
            }

            if (shaverType == 1) {
                // Moves the top image from 12% of its own width to the left to 12% to the right
                // every 15 ms, reversing each time without end, so it appears to shake while the
                // shaver runs.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.12f, Animation.RELATIVE_TO_SELF, 0.12f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(15);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                topImage.startAnimation(animation);
                topImage.setVisibility(View.VISIBLE);
            }
        }
        // Flipped after both branches, so the next click takes the other branch.
        isShaving = !isShaving;
    }

    @Override
    public void onDestroy() {
        // Stops the vibration and the looping stream before the pools are released.
        vibrator.cancel();
        shaverSoundPool.stop(streamId);
        shaverSoundPool.release();
        buttonSoundPool.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first; the interstitial is then requested with the application
        // context and an empty close callback.
        super.onBackPressed();

        HDMXPlayerMyAppClass.getInstance().interstitialBackFromSaver.context = getApplicationContext();
        HDMXPlayerMyAppClass.getInstance().interstitialBackFromSaver.requestShow(new InterstitialAdManager.ClosedCallback() {
            @Override
            public void onClosed(Context context) {
            }
        });
    }

    /**
     * 0 plays the looping shaver sound and 1 plays the button sound once; any other value plays
     * nothing.
     */
    public void playSound(int clickSound) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Without an audio service nothing plays, and streamId keeps its previous value.
        if (audioManager == null)
            return;
        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Both channels get the media volume as a fraction of its maximum: a volume of 5 out of 15
        // plays at about 0.33.
        float leftVolume = curVolume / maxVolume;
        float rightVolume = curVolume / maxVolume;
        if (clickSound == 0) {
            // Loop -1 repeats until stopped, and the returned stream id is kept so the sound can
            // be stopped; the button sound below uses loop 0, plays once, and its id is not kept.
            streamId = shaverSoundPool.play(1, leftVolume, rightVolume, 1, -1, 1.0f);
        } else if (clickSound == 1) {
            buttonSoundPool.play(1, leftVolume, rightVolume, 1, 0, 1.0f);
        }
    }

}
