/*
 * Shows four on/off settings (flash, vibrate, camera and sound), each with a switch and a status
 * text, and stores them as booleans under the keys "flash", "vibrate", "camera" and "sound" in the
 * shared SettingsStore, which StunGunActivity rereads on resume. onCreate reads each value,
 * treating a missing key as true, sets the switch, then calls the matching update method, which
 * commits the value and writes "true" or "false" into the status text. Only after that are the
 * switch and row listeners attached. Both listeners end in the same update methods, so stored
 * value, switch and text stay in step.
 */
package com.zennevan.hairtrimmer.stungun;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennevan.hairtrimmer.R;

import base.BaseActivity;

import settings.SettingsStore;

@SuppressLint("ResourceType")
public class SettingsActivity extends BaseActivity {
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The store is a lazily created singleton shared with StunGunActivity, so whichever screen
        // opens first creates it with its own context.
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore(this);
        }
        prefs = SettingsStore.instance;
        backButton = findViewById(R.id.iv_setting_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SettingsActivity.this.onBackPressed();
            }
        });
        this.flashSwitch = findViewById(R.id.scFlashAlert);
        this.flashStatus = findViewById(R.id.tvFlashStatus);
        this.vibrateSwitch = findViewById(R.id.scVibrate);
        this.vibrateStatus = findViewById(R.id.tvVibrateStatus);
        this.cameraSwitch = findViewById(R.id.scCameraAlert);
        this.cameraStatus = findViewById(R.id.tvCameraStatus);
        this.soundSwitch = findViewById(R.id.scSound);
        this.soundStatus = findViewById(R.id.tvSoundStatus);
        final boolean flash = prefs.preferences.getBoolean("flash", true);

        // No listener is attached yet, so this setChecked triggers nothing. The explicit update
        // call below writes the value back, which also stores true when the key was missing.
        this.flashSwitch.setChecked(flash);
        this.updateFlashAlert(flash);
        final boolean vibrate = prefs.preferences.getBoolean("vibrate", true);
        this.vibrateSwitch.setChecked(vibrate);
        this.updateVibrateAlert(vibrate);
        final boolean camera = prefs.preferences.getBoolean("camera", true);
        this.cameraSwitch.setChecked(camera);
        this.updateCameraAlert(camera);
        final boolean sound = prefs.preferences.getBoolean("sound", true);
        this.soundSwitch.setChecked(sound);
        this.updateSoundAlert(sound);
        // The listeners are attached only after the initial state is set, so loading never counts
        // as a user change.
        this.flashSwitch.setOnCheckedChangeListener(this.switchListener);
        this.vibrateSwitch.setOnCheckedChangeListener(this.switchListener);
        this.cameraSwitch.setOnCheckedChangeListener(this.switchListener);
        this.soundSwitch.setOnCheckedChangeListener(this.switchListener);
        // Tapping anywhere on a row also toggles its setting, through clickListener.
        this.findViewById(R.id.rlFlashAlert).setOnClickListener(this.clickListener);
        this.findViewById(R.id.rlVibrate).setOnClickListener(this.clickListener);
        this.findViewById(R.id.rlCamera).setOnClickListener(this.clickListener);
        this.findViewById(R.id.rlSound).setOnClickListener(this.clickListener);
    }

    /**
     * Commits the key synchronously before showing the state, so a later read sees the new value,
     * for example the row click that negates the stored value. The status text is the literal
     * "true" or "false". The other three update methods follow the same pattern with their own key
     * and text view.
     */
    public void updateFlashAlert(final boolean enabled) {
        prefs.editor.putBoolean("flash", enabled);
        prefs.editor.commit();
        this.flashStatus.setText(enabled ? "true" : "false");
    }

    public void updateVibrateAlert(final boolean enabled) {
        prefs.editor.putBoolean("vibrate", enabled);
        prefs.editor.commit();
        this.vibrateStatus.setText(enabled ? "true" : "false");
    }

    public void updateCameraAlert(final boolean enabled) {
        prefs.editor.putBoolean("camera", enabled);
        prefs.editor.commit();
        this.cameraStatus.setText(enabled ? "true" : "false");
    }

    public void updateSoundAlert(final boolean enabled) {
        prefs.editor.putBoolean("sound", enabled);
        prefs.editor.commit();
        this.soundStatus.setText(enabled ? "true" : "false");
    }

    /**
     * Sends a switch flip to the update method of the same setting, chosen by view id. An id
     * outside the four switches is ignored.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.scCameraAlert:
                    SettingsActivity.this.updateCameraAlert(isChecked);
                    break;
                case R.id.scFlashAlert:
                    SettingsActivity.this.updateFlashAlert(isChecked);
                    break;
                case R.id.scSound:
                    SettingsActivity.this.updateSoundAlert(isChecked);
                    break;
                case R.id.scVibrate:
                    SettingsActivity.this.updateVibrateAlert(isChecked);
                    break;
            }
        }
    };
    public TextView cameraStatus;
    public SwitchCompat cameraSwitch;
    public TextView flashStatus;
    public SwitchCompat flashSwitch;
    /**
     * The same object as SettingsStore.instance. The update methods write through its editor, and
     * the listeners and onCreate read its preferences.
     */
    public SettingsStore prefs;
    public TextView soundStatus;
    public SwitchCompat soundSwitch;
    public TextView vibrateStatus;
    public SwitchCompat vibrateSwitch;

    /**
     * Toggles a setting from a tap on its row by negating the stored value rather than the switch
     * state, with the same default of true as onCreate.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.rlCamera:
                    // Example: with "camera" stored as true, cameraEnabled becomes false, the
                    // switch is unchecked and the status text reads "false".
                    final boolean cameraEnabled = !SettingsActivity.this.prefs.preferences.getBoolean("camera",
                            true);
                    // Changing the checked state also fires switchListener, which commits the same
                    // value, so the value is written twice with the same result.
                    SettingsActivity.this.cameraSwitch.setChecked(cameraEnabled);
                    SettingsActivity.this.updateCameraAlert(cameraEnabled);
                    break;
                case R.id.rlFlashAlert:
                    final boolean flashEnabled = !SettingsActivity.this.prefs.preferences.getBoolean("flash",
                            true);
                    SettingsActivity.this.flashSwitch.setChecked(flashEnabled);
                    SettingsActivity.this.updateFlashAlert(flashEnabled);
                    break;
                case R.id.rlSound:
                    final boolean soundEnabled = !SettingsActivity.this.prefs.preferences.getBoolean("sound",
                            true);
                    SettingsActivity.this.soundSwitch.setChecked(soundEnabled);
                    SettingsActivity.this.updateSoundAlert(soundEnabled);
                    break;
                case R.id.rlVibrate:
                    final boolean vibrateEnabled = !SettingsActivity.this.prefs.preferences.getBoolean("vibrate",
                            true);
                    SettingsActivity.this.vibrateSwitch.setChecked(vibrateEnabled);
                    SettingsActivity.this.updateVibrateAlert(vibrateEnabled);
                    break;
            }
        }
    };
}
