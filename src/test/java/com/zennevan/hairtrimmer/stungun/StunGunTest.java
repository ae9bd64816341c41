/*
 * Robolectric tests for the stun gun part: a chooser with arrow buttons over five guns, the gun
 * screen that reacts to holding its button, and a settings screen. Each test clears the shared
 * SettingsStore so that settings load afresh. It then walks the chooser to a position, passes the
 * full-screen ad and builds the gun screen from the intent that follows, creating the camera
 * surface by hand when the camera is wanted. Holds are sent as touch events followed by looper
 * idling, and looper time is advanced to watch the torch flicker. Results are read from drawables,
 * view visibility, the camera's flash mode and the recorded sound and vibration.
 */
package com.zennevan.hairtrimmer.stungun;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.Ads.NativeFullScreen;
import com.zennevan.hairtrimmer.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import settings.SettingsStore;
import utils.ScreenSize;

@RunWith(RobolectricTestRunner.class)
public class StunGunTest {

    @Before
    public void setUp() {
        // SettingsStore keeps a static instance; nulling it stops the instance an earlier test
        // made from carrying into this one.
        SettingsStore.instance = null;
    }

    /** The chooser at the given position, after the arrows got there. */
    MainActivity chooser(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < position; i++) {
            main.rightArrow.performClick();
        }
        return main;
    }

    static Intent nextStarted() {
        // Consumes the next activity started anywhere in the app, or returns null if there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Closes the full-screen ad just started and returns the screen started after it. */
    static Intent throughAd() {
        Intent ad = nextStarted();
        assertEquals(NativeFullScreen.class.getName(), ad.getComponent().getClassName());
        Robolectric.buildActivity(NativeFullScreen.class, ad).setup().get().findViewById(R.id.adCancelBtn).performClick();
        return nextStarted();
    }

    /** Taps the chosen gun and opens the screen it starts, with the camera surface created. */
    ActivityController<StunGunActivity> open(int position) {
        chooser(position).stunGunView.performClick();
        // The gun screen is built from the intent started after the ad, so it gets the chosen
        // position.
        ActivityController<StunGunActivity> c = Robolectric.buildActivity(StunGunActivity.class, throughAd()).setup();
        StunGunActivity gun = c.get();
        // Robolectric's fake surface holder only stores callbacks. surfaceCreated is therefore
        // called on each one the screen registered, as the system would call it when the surface
        // appears.
        for (SurfaceHolder.Callback cb : shadowOf(gun.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(gun.surfaceHolder);
        }
        return c;
    }

    void touch(StunGunActivity gun, int action) {
        // The event is sent to the gun's button at (1, 1); idling then runs whatever the touch
        // posted to the main looper.
        gun.button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    String flash(StunGunActivity gun) {
        // Reads the flash mode set on the camera the gun screen opened, such as "torch" or "off".
        return gun.camera.getParameters().getFlashMode();
    }

    @Test
    public void arrowsStepThroughFiveGunsAndStopAtTheEnds() {
        MainActivity main = chooser(0);
        // Pressing left at position 0 keeps the position at 0 and the left arrow hidden.
        main.leftArrow.performClick();
        assertEquals(0, main.position);
        assertEquals(View.GONE, main.leftArrow.getVisibility());
        // Five right presses from 0 stop at the last index, 4, and hide the right arrow. The image
        // names count from 1, so index 4 shows stungun_off_5.
        for (int i = 0; i < 5; i++) {
            main.rightArrow.performClick();
        }
        assertEquals(4, main.position);
        assertEquals(View.GONE, main.rightArrow.getVisibility());
        assertEquals(View.VISIBLE, main.leftArrow.getVisibility());
        assertEquals(R.drawable.stungun_off_5, res(main.stunGunView));
        // ScreenSize is expected to be filled once the chooser is set up.
        assertTrue(ScreenSize.width > 0 && ScreenSize.height > 0);

        // One step left from 4 and a tap must pass position 3 to the gun screen in the
        // stun_gun_position extra.
        main.leftArrow.performClick();
        main.stunGunView.performClick();
        Intent next = throughAd();
        assertEquals(StunGunActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("stun_gun_position", -1));
    }

    @Test
    public void holdingTheButtonStunsAndReleaseRestores() {
        StunGunActivity gun = open(1).get();
        touch(gun, MotionEvent.ACTION_DOWN);
        // Gun index 1 shows its on drawable, numbered 2, while held.
        assertEquals(R.drawable.stungun_on_2, res(gun.stunGunImage));
        assertEquals(View.VISIBLE, gun.sparkImage.getVisibility());
        assertEquals(View.VISIBLE, gun.blinkImage.getVisibility());
        assertTrue(gun.electricView.touching);
        // The bolts end at the laid-out spark image, 80dp right of its left and 8dp below its top.
        float dp = gun.getResources().getDisplayMetrics().density;
        assertTrue(gun.sparkImage.getWidth() > 0);
        // At density 2, for example, the bolts end 160 px right of the spark image's left edge and
        // 16 px below its top. The y value is taken relative to the electric view's own top.
        assertEquals(gun.sparkImage.getLeft() + (int) (80 * dp), gun.electricView.touchPoint.x);
        assertEquals(gun.sparkImage.getTop() - gun.electricView.getTop() + (int) (8 * dp), gun.electricView.touchPoint.y);
        assertTrue(shadowOf(gun.electricView.vibrator).isVibrating());
        assertEquals(-1, shadowOf(gun.electricView.soundPool).getResourcePlaybacks(R.raw.electric_trim_1).get(0).loop);
        // The torch goes on at once and flickers every 25 ms.
        assertEquals("torch", flash(gun));
        // Each 25 ms of looper time flips the flash between torch and off.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals("off", flash(gun));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals("torch", flash(gun));

        touch(gun, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.stungun_off_2, res(gun.stunGunImage));
        assertEquals(View.GONE, gun.sparkImage.getVisibility());
        assertEquals(View.GONE, gun.blinkImage.getVisibility());
        assertFalse(gun.electricView.touching);
        assertFalse(shadowOf(gun.electricView.vibrator).isVibrating());
        // 100 ms after release, four flicker periods later, the flash still reads off, so the
        // flicker has stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("off", flash(gun));
    }

    @Test
    public void aCancelledHoldStopsLikeARelease() {
        StunGunActivity gun = open(1).get();
        touch(gun, MotionEvent.ACTION_DOWN);
        // Calling the electric view's listener directly checks its own cancel handling;
        // dispatching the cancel to the button then checks the screen's images.
        gun.electricView.touchListener.onTouch(gun.button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(gun.electricView.touching);
        assertFalse(shadowOf(gun.electricView.vibrator).isVibrating());
        touch(gun, MotionEvent.ACTION_CANCEL);
        assertEquals(R.drawable.stungun_off_2, res(gun.stunGunImage));
        assertEquals(View.GONE, gun.sparkImage.getVisibility());
        assertEquals(View.GONE, gun.blinkImage.getVisibility());
    }

    @Test
    public void withoutACameraTheGunStillStunsAndBoltsReachTheTopEdge() {
        // No surface is created, as when the camera fails to open.
        chooser(1).stunGunView.performClick();
        StunGunActivity gun = Robolectric.buildActivity(StunGunActivity.class, throughAd()).setup().get();
        touch(gun, MotionEvent.ACTION_DOWN);
        // Two flicker periods pass without a camera, and the spark still shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, gun.sparkImage.getVisibility());
        // A touch point on the top row a little left of the top-right corner.
        gun.electricView.touchPoint.set(ScreenSize.width - 2, 0);
        // Drawing onto a small bitmap runs the bolt drawing with that touch point.
        gun.electricView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        touch(gun, MotionEvent.ACTION_UP);
        assertFalse(gun.electricView.touching);
    }

    @Test
    public void gunsZeroAndTwoShowNoSparks() {
        // For guns 0 and 2, the spark stays INVISIBLE rather than GONE, while the held drawable is
        // the onImages entry at that index.
        for (int position : new int[]{0, 2}) {
            StunGunActivity gun = open(position).get();
            touch(gun, MotionEvent.ACTION_DOWN);
            assertEquals(gun.onImages[position], res(gun.stunGunImage));
            assertEquals(View.INVISIBLE, gun.sparkImage.getVisibility());
        }
    }

    @Test
    public void backLeavesTheGunScreenWithOrWithoutAnAd() {
        StunGunActivity gun = open(1).get();
        // With an ad loaded, back finishes the gun screen and starts the ad; once the ad is
        // closed, nothing further is started.
        gun.onBackPressed();
        assertTrue(gun.isFinishing());
        assertNull(throughAd());

        StunGunActivity noAd = open(1).get();
        // Clearing the app-wide controller's native ad makes back finish without starting
        // anything.
        HDMXPlayerMyAppClass.getInstance().adController.nativeAd = null;
        noAd.onBackPressed();
        assertTrue(noAd.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void settingsStoreAtOnceAndTheGunFollowsOnResume() {
        ActivityController<StunGunActivity> c = open(1);
        StunGunActivity gun = c.get();
        gun.findViewById(R.id.ivSetting).performClick();
        Intent intent = nextStarted();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Two switches are clicked directly and two through their rows; each key must read false
        // at once.
        settings.flashSwitch.performClick();
        settings.soundSwitch.performClick();
        settings.findViewById(R.id.rlVibrate).performClick();
        settings.findViewById(R.id.rlCamera).performClick();
        for (String key : new String[]{"flash", "sound", "vibrate", "camera"}) {
            assertFalse(key, SettingsStore.instance.preferences.getBoolean(key, true));
        }
        assertEquals("false", settings.cameraStatus.getText().toString());

        // The gun screen is paused and resumed to pick up the changed settings. With all four off,
        // a hold gives no vibration, no sound and no torch, and the blink image stays visible both
        // before and after the hold.
        c.pause().resume();
        assertEquals(View.VISIBLE, gun.blinkImage.getVisibility());
        touch(gun, MotionEvent.ACTION_DOWN);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        assertFalse(shadowOf(gun.electricView.vibrator).isVibrating());
        assertTrue(shadowOf(gun.electricView.soundPool).getResourcePlaybacks(R.raw.electric_trim_1).isEmpty());
        assertFalse("torch".equals(flash(gun)));
        touch(gun, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, gun.blinkImage.getVisibility());
    }
}
