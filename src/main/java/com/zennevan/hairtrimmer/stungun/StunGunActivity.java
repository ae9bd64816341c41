/*
 * Simulates a stun gun. Holding the button swaps in the "on" image for the chosen model, sends the
 * electric view a synthetic press at the arc origin, cycles spark frames, blinks a background
 * image and, when flash is enabled, flickers the camera torch; releasing undoes all of this. The
 * camera is opened when the preview surface is created and released when the surface is destroyed.
 * The flash, vibrate, camera and sound settings are reread from the shared SettingsStore on every
 * onResume, so changes made in SettingsActivity apply on return. Two main-thread handlers run the
 * repeating spark and blink runnables, which the touch listener posts on press and removes on
 * release.
 */
package com.zennevan.hairtrimmer.stungun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.InterstitialAdManager;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import base.BaseActivity;

import settings.SettingsStore;

import java.io.IOException;

public class StunGunActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Log tag, set to the class's simple name.
     */
    public static final String TAG = StunGunActivity.class.getSimpleName();
    public ImageView blinkImage;
    public boolean blinkState;
    public Button button;
    public Camera camera;
    public Handler blinkHandler;
    public boolean cameraEnabled;
    /**
     * Receives synthetic touch events through its touchListener, and has its colour, lightning,
     * vibrate and sound fields set in onResume.
     */
    public DrawView electricView;
    /**
     * Seven frames, shown in order by sparkRunnable.
     */
    public int[] sparkFrames = new int[]{R.drawable.spark_1, R.drawable.spark_2, R.drawable.spark_3,
            R.drawable.spark_4, R.drawable.spark_5, R.drawable.spark_6, R.drawable.spark_7};
    /**
     * Number of the frame last shown, from 1 to 7, or 0 before the first tick. It is not reset on
     * release, so the next press continues the cycle.
     */
    public int sparkFrame;
    public int sparkFrameCount = sparkFrames.length;
    public Handler sparkHandler;
    public ImageView sparkImage;
    /**
     * Origin of the electric arc, computed once after layout and used by createTouchEvent.
     */
    public int sparkX;
    public int sparkY;
    public boolean flashEnabled;
    public boolean vibrateEnabled;
    public boolean soundEnabled;
    /**
     * offImages and onImages are both indexed by position and hold five images each, one per
     * model.
     */
    public int[] offImages = new int[]{R.drawable.stungun_off_1, R.drawable.stungun_off_2, R.drawable.stungun_off_3,
            R.drawable.stungun_off_4, R.drawable.stungun_off_5};
    public int[] onImages = new int[]{R.drawable.stungun_on_1, R.drawable.stungun_on_2, R.drawable.stungun_on_3,
            R.drawable.stungun_on_4, R.drawable.stungun_on_5};
    /**
     * Model index taken from the "stun_gun_position" extra, with a default of 0. It picks the
     * images, the button margin and whether sparks are shown.
     */
    public int position;
    public SettingsStore prefs;
    public ImageView stunGunImage;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    /**
     * Set whenever a camera preview is started and cleared whenever one is stopped. It therefore
     * stays true after release, when the preview runs again without the torch. The press handler
     * and turnOffTorch check it before stopping a preview.
     */
    public boolean torchOn;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stun_gun);
        this.button = findViewById(R.id.btn);
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore(this);
        }
        this.prefs = SettingsStore.instance;
        this.blinkHandler = new Handler();
        this.blinkImage = findViewById(R.id.ivBlink);
        this.electricView = findViewById(R.id.electricView);
        this.surfaceView = findViewById(R.id.surfaceView);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.sparkHandler = new Handler();
        this.position = getIntent().getIntExtra("stun_gun_position", 0);
        // Margins are in pixels: position 0 gets 120, position 3 gets 140, and positions 1, 2 and
        // 4 get 0. Any other value leaves the layout's margin as it is.
        if (this.position == 0) {
            ((FrameLayout.LayoutParams) this.button.getLayoutParams()).bottomMargin = 120;
        } else if (this.position != 1 && this.position != 2) {
            if (this.position == 3) {
                ((FrameLayout.LayoutParams) this.button.getLayoutParams()).bottomMargin = 140;
            } else if (this.position == 4) {
                ((FrameLayout.LayoutParams) this.button.getLayoutParams()).bottomMargin = 0;
            }
        } else {
            ((FrameLayout.LayoutParams) this.button.getLayoutParams()).bottomMargin = 0;
        }
        this.sparkImage = findViewById(R.id.ivSpark);
        findViewById(R.id.ivSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                StunGunActivity.this.startActivity(new Intent(StunGunActivity.this, SettingsActivity.class));
            }
        });
        // Once laid out, compute the point where the electric arc starts, relative to the electric view
        sparkImage.post(new Runnable() {
            @Override
            public void run() {
                final int[] sparkLocation = new int[2];
                final int[] electricLocation = new int[2];
                StunGunActivity.this.sparkImage.getLocationOnScreen(sparkLocation);
                StunGunActivity.this.electricView.getLocationOnScreen(electricLocation);
                // X is the spark image's screen x plus 80 dp, while Y is made relative to the
                // electric view's top and shifted down 8 dp. Example: at density 2, with the spark
                // at screen (100, 500) and the electric view's top at 200, sparkX is 260 and
                // sparkY is 316.
                StunGunActivity.this.sparkX = sparkLocation[0]
                        + (int) (80.0f * StunGunActivity.this.getResources().getDisplayMetrics().density);
                StunGunActivity.this.sparkY = sparkLocation[1] - electricLocation[1] + (int) (8.0f * StunGunActivity.this.getResources().getDisplayMetrics().density);
            }
        });
        // ACTION_DOWN (0) starts the effects and consumes the gesture; ACTION_UP (1) and
        // ACTION_CANCEL stop them. Any other action returns false.
        this.button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // The real button event is not forwarded on press; the electric view gets a
                    // new event at the arc origin instead.
                    StunGunActivity.this.electricView.touchListener.onTouch(v, StunGunActivity.this.createTouchEvent(MotionEvent.ACTION_DOWN));
                    StunGunActivity.this.stunGunImage.setImageResource(StunGunActivity.this.onImages[StunGunActivity.this.position]);
                    // Stopping the preview here leaves torchOn false, so the first spark tick,
                    // posted right after, switches the torch on.
                    if (StunGunActivity.this.flashEnabled && StunGunActivity.this.torchOn) {
                        StunGunActivity.this.camera.stopPreview();
                        StunGunActivity.this.torchOn = false;
                    }
                    StunGunActivity.this.sparkHandler.post(StunGunActivity.this.sparkRunnable);
                    // Positions 0 and 2 never show the spark image. On release it is hidden again
                    // for every position.
                    if (!(StunGunActivity.this.position == 0 || StunGunActivity.this.position == 2)) {
                        StunGunActivity.this.sparkImage.setVisibility(View.VISIBLE);
                    }
                    StunGunActivity.this.blinkHandler.post(StunGunActivity.this.blinkRunnable);
                    StunGunActivity.this.blinkImage.setVisibility(View.VISIBLE);
                    // Consuming ACTION_DOWN is what lets the button receive the later UP or CANCEL
                    // event.
                    return true;
                } else if (ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;
                } else {
                    // The electric view gets a synthetic UP at the arc origin, then the real event
                    // as well, which may be UP or CANCEL.
                    StunGunActivity.this.electricView.touchListener.onTouch(v, StunGunActivity.this.createTouchEvent(MotionEvent.ACTION_UP));
                    StunGunActivity.this.electricView.touchListener.onTouch(v, ev);
                    StunGunActivity.this.stunGunImage.setImageResource(StunGunActivity.this.offImages[StunGunActivity.this.position]);
                    // Each tick reposts itself, so removing the callbacks is what stops both
                    // loops.
                    StunGunActivity.this.sparkHandler.removeCallbacks(StunGunActivity.this.sparkRunnable);
                    StunGunActivity.this.sparkImage.setVisibility(View.GONE);
                    // After the torch is switched off, the preview restarts and torchOn is set
                    // again, so the next press stops it before the flicker starts.
                    if (StunGunActivity.this.flashEnabled && StunGunActivity.this.camera != null) {
                        if (StunGunActivity.this.torchOn) {
                            StunGunActivity.this.turnOffTorch();
                        }
                        try {
                            StunGunActivity.this.camera.setPreviewDisplay(StunGunActivity.this.surfaceHolder);
                            StunGunActivity.this.camera.startPreview();
                            StunGunActivity.this.torchOn = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    StunGunActivity.this.blinkHandler.removeCallbacks(StunGunActivity.this.blinkRunnable);
                    // After release, the blink image stays visible, showing bg, only when the
                    // camera setting is off. Otherwise it is hidden.
                    StunGunActivity.this.blinkImage.setVisibility(!StunGunActivity.this.cameraEnabled ? View.VISIBLE : View.GONE);
                    if (StunGunActivity.this.cameraEnabled) {
                        return false;
                    }
                    StunGunActivity.this.blinkImage.setImageResource(R.drawable.bg);
                    return false;
                }
            }
        });
        this.stunGunImage = findViewById(R.id.ivStunGun);
        // Every model starts with its "off" image.
        this.stunGunImage.setImageResource(this.offImages[this.position]);
        // Returning false leaves the image's touches unconsumed.
        this.stunGunImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return false;
            }
        });
    }

    public void onResume() {
        super.onResume();
        // Each setting defaults to true when absent, matching SettingsActivity.
        this.flashEnabled = this.prefs.preferences.getBoolean("flash", true);
        this.vibrateEnabled = this.prefs.preferences.getBoolean("vibrate", true);
        this.cameraEnabled = this.prefs.preferences.getBoolean("camera", true);
        this.soundEnabled = this.prefs.preferences.getBoolean("sound", true);
        this.blinkImage.setVisibility(cameraEnabled ? View.GONE : View.VISIBLE);
        // Push the current settings and the chosen colour into the electric view
        Log.e(electricView.logTag, "updateSettings");
        Activity activity = electricView.activity;
        // The colour label and the lightning flag come from a private preferences file whose name
        // and keys are resource strings. The label defaults to "blue" and the flag to false.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.id.design_menu_item_action_area_stub),
                Context.MODE_PRIVATE);
        electricView.label = sharedPreferences.getString(electricView.activity.getString(R.id.design_menu_item_action_area), "blue");
        electricView.showLightnings = sharedPreferences.getBoolean(electricView.activity.getString(R.id.design_bottom_sheet), false);
        electricView.vibrateEnabled = this.vibrateEnabled;
        electricView.soundEnabled = this.soundEnabled;
        if (electricView.logEnabled) {
            Log.e(electricView.logTag, "updatePaints");
        }
        Log.e(electricView.logTag, "color - " + electricView.label);
        // This starting value is used for "blue" and for any unrecognised label. Only "red",
        // "green" and "orange" replace it.
        int paintColor = 2007426047;
        if (electricView.label.equals("red")) {
            paintColor = 2013228911;
        } else if (electricView.label.equals("green")) {
            paintColor = 2007826342;
        } else if (!electricView.label.equals("blue") && electricView.label.equals("orange")) {
            paintColor = 2013237285;
        }
        // Both core strokes are always opaque white, and only the glow
        // and halo take the chosen colour.
        electricView.strokePaints[0].setColor(Color.WHITE);
        electricView.strokePaints[1].setColor(Color.WHITE);
        electricView.glowPaint.setColor(paintColor);
        electricView.innerGlowPaint.setColor(paintColor);
        if (!cameraEnabled) {
            blinkImage.setImageResource(R.drawable.bg);
        }
    }

    /**
     * Switches the blink image between bg and bg_off on every tick and reposts itself 2 ms later.
     * It keeps running until its callbacks are removed on release.
     */
    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            StunGunActivity.this.blinkState = !StunGunActivity.this.blinkState;
            blinkImage.setImageResource(StunGunActivity.this.blinkState ? R.drawable.bg : R.drawable.bg_off);
            StunGunActivity.this.blinkHandler.postDelayed(StunGunActivity.this.blinkRunnable, 2);
        }
    };
    /**
     * Each tick shows the next of the seven spark frames and wraps back to the first, for example
     * frames 1..7, then 1 again. When flash is enabled and the camera is open it also switches the
     * torch state, so the torch flickers every 25 ms.
     */
    public Runnable sparkRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps before incrementing, so the index sparkFrame - 1 stays in 0..6. After frame 7
            // (sparkFrame 7), the next tick resets to 0, increments to 1 and shows the first
            // frame.
            if (StunGunActivity.this.sparkFrame >= StunGunActivity.this.sparkFrameCount) {
                StunGunActivity.this.sparkFrame = 0;
            }
            StunGunActivity.this.sparkFrame++;
            StunGunActivity.this.sparkImage.setImageResource(StunGunActivity.this.sparkFrames[StunGunActivity.this.sparkFrame - 1]);
            // Each tick flips the torch. If it is lit, it goes off through turnOffTorch; otherwise
            // torch mode is set and the preview restarted. An IOException is logged and leaves
            // torchOn false, so the next tick tries again.
            if (StunGunActivity.this.flashEnabled && StunGunActivity.this.camera != null) {
                if (StunGunActivity.this.torchOn) {
                    StunGunActivity.this.turnOffTorch();
                } else if (!StunGunActivity.this.torchOn) {
                    try {
                        StunGunActivity.this.camera.setPreviewDisplay(StunGunActivity.this.surfaceHolder);
                        Camera.Parameters p = StunGunActivity.this.camera.getParameters();
                        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        StunGunActivity.this.camera.setParameters(p);
                        StunGunActivity.this.camera.startPreview();
                        StunGunActivity.this.torchOn = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(StunGunActivity.TAG, e.getMessage());
                    }
                }
            }
            // Reposted on every tick; only removeCallbacks on release stops it.
            StunGunActivity.this.sparkHandler.postDelayed(this, 25);
        }
    };

    /**
     * Builds an event at the arc origin (sparkX, sparkY) with zero down and event times and no
     * meta state, for the electric view's listener.
     */
    public MotionEvent createTouchEvent(int action) {
        return MotionEvent.obtain(0, 0, action, sparkX, sparkY, 0);
    }

    /**
     * Turns the torch off first, then stops and releases the camera. The field is nulled only
     * after a successful release, and surfaceCreated opens a camera only when the field is null.
     * If stopping or releasing throws, the thread sleeps 3000 ms and the camera reference is kept.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG, "surfaceDestroyed");
        if (this.torchOn) {
            turnOffTorch();
        }
        try {
            if (this.camera != null) {
                try {
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                } catch (Exception e) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception localException) {
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Opens the default camera only when none is held, rotates its preview 90 degrees and starts
     * it. Any exception is logged, and while camera stays null the flash code is skipped.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated");
        if (this.camera == null) {
            try {
                this.camera = Camera.open();
                this.camera.setDisplayOrientation(90);
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
                this.torchOn = true;
            } catch (Exception localException) {
                localException.printStackTrace();
                Log.e(TAG, localException.getMessage());
            }
        }
    }

    /**
     * Does nothing unless torchOn is set, and then expects camera to be non-null. This holds in
     * the shown code, because torchOn is only ever set after camera has been used. If an exception
     * is thrown, the flag stays set.
     */
    public void turnOffTorch() {
        if (this.torchOn) {
            try {
                Camera.Parameters p = this.camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                this.camera.setParameters(p);
                this.camera.stopPreview();
                this.torchOn = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back leaves the screen, then requests an interstitial ad with an empty close callback.
     */
    public void onBackPressed() {
        super.onBackPressed();
        AdController.prepare();
        // The ad manager is given the application context rather than this activity, which
        // super.onBackPressed() has already started to finish.
        HDMXPlayerMyAppClass.getInstance().adManager.context = getApplicationContext();
        HDMXPlayerMyAppClass.getInstance().adManager.requestShow(new InterstitialAdManager.ClosedCallback() {
            @Override
            public void onClosed(Context context) {
            }
        });
    }
}
