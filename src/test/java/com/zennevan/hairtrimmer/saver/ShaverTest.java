/*
 * Robolectric tests for the shaver part of the app: the chooser, the shaver screen and its
 * settings, which all share the my_prefs_file preferences. Screens are reached the way a user
 * would reach them, by tapping a tagged shaver on the chooser and closing the full-screen ad that
 * comes first. Touches are synthesised at fractions of a view's size. The tests check stored
 * preference values, the drawable each image was created from, and the recorded sound and
 * vibration state.
 */
package com.zennevan.hairtrimmer.saver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.zennevan.hairtrimmer.Ads.NativeFullScreen;
import com.zennevan.hairtrimmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import colorpicker.PickerView;

@RunWith(RobolectricTestRunner.class)
public class ShaverTest {

    static SharedPreferences prefs() {
        // Mode 0 is private mode; the file name and keys are those the shaver screens are expected
        // to read and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs_file", 0);
    }

    static String nextStarted() {
        // Consumes the next started activity recorded for the app and returns its class name.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the shaver with the tag on the chooser, closes the ad and opens the screen it starts. */
    static ShaverActivity open(String tag) {
        MainSaverActivity chooser = Robolectric.buildActivity(MainSaverActivity.class).setup().get();
        // The shaver is found by its view tag, a digit string such as "3".
        chooser.getWindow().getDecorView().findViewWithTag(tag).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeFullScreen.class.getName(), ad.getComponent().getClassName());
        // The ad's cancel button closes it, after which the shaver screen must be the next one
        // started.
        Robolectric.buildActivity(NativeFullScreen.class, ad).setup().get().findViewById(R.id.adCancelBtn).performClick();
        assertEquals(ShaverActivity.class.getName(), nextStarted());
        // The shaver screen is built without the started intent; the tests still expect it to show
        // the shaver the chooser picked.
        return Robolectric.buildActivity(ShaverActivity.class).setup().get();
    }

    static void touch(View v, int action, float fx, float fy) {
        // Coordinates are fractions of the view's size: with a width of 200, fx 0.5 gives x 100.
        // The view must be laid out first, or both products are zero.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fx * v.getWidth(), fy * v.getHeight(), 0));
    }

    static void tap(View v, float fx, float fy) {
        touch(v, MotionEvent.ACTION_DOWN, fx, fy);
        touch(v, MotionEvent.ACTION_UP, fx, fy);
    }

    static int res(ShaverActivity s) {
        return shadowOf(s.shaverImage.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search of the view tree for the first PickerView, or null if there is none.
     */
    static PickerView wheel(View v) {
        if (v instanceof PickerView) {
            return (PickerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PickerView found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chooserStoresTheShaverAndOpensIt() {
        ShaverActivity shaver = open("3");
        assertEquals(3, prefs().getInt("shaver_type_key", 0));
        assertEquals(R.drawable.shaver3, res(shaver));
        MainSaverActivity chooser = Robolectric.buildActivity(MainSaverActivity.class).setup().get();
        chooser.settingsButton.performClick();
        assertEquals(SettingsSaverActivity.class.getName(), nextStarted());
    }

    @Test
    public void tapSwitchesTheShaverOnAndOff() {
        ShaverActivity shaver = open("1");
        View button = shaver.findViewById(R.id.shaver_button);
        // A down touch alone is expected to play the button click sound; clicks then toggle the
        // shaver.
        touch(button, MotionEvent.ACTION_DOWN, 0, 0);
        assertTrue(shadowOf(shaver.buttonSoundPool).wasResourcePlayed(R.raw.shaver1button));

        button.performClick();
        assertEquals(R.drawable.shaver1on, res(shaver));
        // A loop value of -1 means the shaver sound repeats until stopped.
        assertEquals(-1, shadowOf(shaver.shaverSoundPool).getResourcePlaybacks(R.raw.shaver1sound).get(0).loop);
        assertTrue(shadowOf(shaver.vibrator).isVibrating());
        assertEquals(View.VISIBLE, shaver.topImage.getVisibility());
        assertNotNull(shaver.topImage.getAnimation());

        button.performClick();
        assertEquals(R.drawable.shaver1, res(shaver));
        assertFalse(shadowOf(shaver.vibrator).isVibrating());
        assertEquals(View.INVISIBLE, shaver.topImage.getVisibility());
        assertNull(shaver.topImage.getAnimation());
        // Back from the shaver goes through the full-screen ad.
        shaver.onBackPressed();
        assertEquals(NativeFullScreen.class.getName(), nextStarted());
    }

    /** Opens the colour dialog, picks red at half lightness and half alpha, and presses the button. */
    static void pick(SettingsSaverActivity settings, int button) {
        settings.colorPickerButton.performClick();
        // Idling lets the dialog show before it is looked up.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        PickerView wheel = wheel(dialog.getWindow().getDecorView());
        // The sliders sit beside the wheel in the same parent: children 1 and 2 are tapped at
        // their middle for half lightness and half alpha.
        ViewGroup box = (ViewGroup) wheel.getParent();
        // The point at 0.96 of the width on the middle row is expected to read as hue 0 at full
        // saturation.
        tap(wheel, 0.96f, 0.5f);
        tap(box.getChildAt(1), 0.5f, 0.5f);
        tap(box.getChildAt(2), 0.5f, 0.5f);
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void colourPickedWithOkIsTheShaversBackground() {
        // Green is stored first so that cancelling can be shown to leave it in place.
        prefs().edit().putInt("background_color_key", Color.GREEN).apply();
        SettingsSaverActivity settings = Robolectric.buildActivity(SettingsSaverActivity.class).setup().get();
        pick(settings, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.GREEN, prefs().getInt("background_color_key", 0));

        pick(settings, DialogInterface.BUTTON_POSITIVE);
        // Expected colour: alpha 128 of 255, hue 0, saturation 1 and value 0.5, as picked in
        // pick().
        int red = Color.HSVToColor(128, new float[]{0, 1, 0.5f});
        assertEquals(red, prefs().getInt("background_color_key", 0));
        // Shaver 2's layout must take the saved colour as a plain ColorDrawable.
        View background = open("2").findViewById(R.id.main_layout);
        assertEquals(red, ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void switchesStoreAtOnceAndTheShaverFollows() {
        SettingsSaverActivity settings = Robolectric.buildActivity(SettingsSaverActivity.class).setup().get();
        // Each switch writes false at once, with no separate save step.
        settings.findViewById(R.id.vibrate_switch).performClick();
        settings.findViewById(R.id.click_sound_switch).performClick();
        assertFalse(prefs().getBoolean("vibrate_key", true));
        assertFalse(prefs().getBoolean("click_sound_key", true));

        ShaverActivity shaver = open("1");
        View button = shaver.findViewById(R.id.shaver_button);
        // With both switches off, neither the button sound nor the vibration happens.
        touch(button, MotionEvent.ACTION_DOWN, 0, 0);
        button.performClick();
        assertFalse(shadowOf(shaver.buttonSoundPool).wasResourcePlayed(R.raw.shaver1button));
        assertFalse(shadowOf(shaver.vibrator).isVibrating());
    }
}
