/*
 * Settings screen for the shaver: a background color chosen from a dialog, plus two switches for
 * vibration and click sound. Each value is written to my_prefs_file under its own key as soon as
 * it changes. The color dialog is built by hand from a PickerDialogBuilder. The saved color seeds
 * the picker, a flower-style wheel and lightness and alpha sliders are attached, and the ok button
 * stores the chosen color. ShaverActivity reads these settings in its onCreate, so changes take
 * effect the next time the shaver screen opens.
 */
package com.zennevan.hairtrimmer.saver;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import colorpicker.OnColorChangeListener;
import colorpicker.PickerHelpers;
import colorpicker.PickerView;

import colordialog.PickerClickListener;
import colordialog.PickerDialogBuilder;
import colordialog.PositiveButtonHandler;

import colorslider.AlphaBar;
import colorslider.LightnessBar;

import colorwheel.WheelRenderer;

import settings.SaverPrefs;

public class SettingsSaverActivity extends AppCompatActivity {

    public ImageView backButton;
    public RelativeLayout colorPickerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_saver);

        backButton = findViewById(R.id.iv_setting_saver_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        colorPickerButton = findViewById(R.id.rlBgcolor);
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder is made on every tap of the color row.
                PickerDialogBuilder pickerDialog = new PickerDialogBuilder(SettingsSaverActivity.this);

                pickerDialog.builder.setTitle("Choose color");
                int initialColor = SaverPrefs.getBackgroundColor(SettingsSaverActivity.this);
                // Slot 0 of the builder's initial colors holds the saved background, which becomes
                // the picker's starting color below.
                pickerDialog.initialColors[0] = initialColor;
                WheelRenderer renderer = PickerHelpers.rendererFor(PickerView.WheelType.FLOWER);
                pickerDialog.colorPickerView.setRenderer(renderer);
                pickerDialog.colorPickerView.setDensity(12);
                // The change listener does nothing; the color is saved only from the ok button.
                OnColorChangeListener listener = new OnColorChangeListener() {
                    @Override
                    public void onColorChanged(int i) {

                    }
                };

                pickerDialog.colorPickerView.colorChangedListeners.add(listener);
                PickerClickListener colorSelectedListener = new PickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor) {
                        getApplicationContext().getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                                .edit()
                                .putInt("background_color_key", selectedColor)
                                .apply();
                    }
                };

                AlertDialog.Builder dialogBuilder = pickerDialog.builder;
                // PositiveButtonHandler wraps colorSelectedListener for the ok button; the
                // selectedColor that listener receives is what gets stored under
                // background_color_key.
                PositiveButtonHandler dialogClickListener = new PositiveButtonHandler(pickerDialog, colorSelectedListener);
                dialogBuilder.setPositiveButton("ok", dialogClickListener);
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

                    // Cancel only closes the dialog, so the saved color stays as it was.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };


                dialogBuilder.setNegativeButton("cancel", cancelListener);
                Context context = dialogBuilder.getContext();
                PickerView colorPicker = pickerDialog.colorPickerView;
                Integer[] colors = pickerDialog.initialColors;
                // selectedIndex chooses which entry of initialColors is shown first;
                // colorSelection and the starting color use that same index.
                int initialSelection = pickerDialog.selectedIndex(colors);

                colorPicker.initialColors = colors;
                colorPicker.colorSelection = initialSelection;
                Integer color = colors[initialSelection];
                // An empty slot at that index falls back to white.
                colorPicker.setInitialColor(color == null ? Color.WHITE : color, true);
                pickerDialog.colorPickerView.setShowBorder(true);
                // Each slider takes the full width, and its height comes from
                // default_slider_height converted to pixels.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PickerDialogBuilder.dimensionPx(context, R.dimen.default_slider_height));
                pickerDialog.lightnessSlider = new LightnessBar(context);
                pickerDialog.lightnessSlider.setLayoutParams(params2);
                // Each slider is added to the picker container, linked to the picker view, and
                // then given the same starting color as the picker.
                pickerDialog.pickerContainer.addView(pickerDialog.lightnessSlider);
                pickerDialog.colorPickerView.setLightnessSlider(pickerDialog.lightnessSlider);
                pickerDialog.lightnessSlider.setColor(pickerDialog.selectedColor(pickerDialog.initialColors));
                pickerDialog.lightnessSlider.setShowBorder(true);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PickerDialogBuilder.dimensionPx(context, R.dimen.default_slider_height));
                pickerDialog.alphaSlider = new AlphaBar(context);
                pickerDialog.alphaSlider.setLayoutParams(params1);
                pickerDialog.pickerContainer.addView(pickerDialog.alphaSlider);
                pickerDialog.colorPickerView.setAlphaSlider(pickerDialog.alphaSlider);
                pickerDialog.alphaSlider.setColor(pickerDialog.selectedColor(pickerDialog.initialColors));
                pickerDialog.alphaSlider.setShowBorder(true);
                // Built and shown only after both sliders are attached, so they are part of the
                // dialog's layout.
                pickerDialog.builder.create().show();
            }
        });

        SwitchCompat vibrateSwitch = findViewById(R.id.vibrate_switch);
        // The switch starts from SaverPrefs, and each toggle writes vibrate_key at once with
        // apply.
        vibrateSwitch.setChecked(SaverPrefs.isVibrateEnabled(this));
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getApplicationContext().getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("vibrate_key", isChecked)
                        .apply();
            }
        });

        SwitchCompat clickSoundSwitch = findViewById(R.id.click_sound_switch);
        // Same pattern as the vibrate switch, but using click_sound_key.
        clickSoundSwitch.setChecked(SaverPrefs.isClickSoundEnabled(this));
        clickSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getApplicationContext().getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("click_sound_key", isChecked)
                        .apply();
            }
        });
    }
}
