package settings;

import android.content.Context;
import android.graphics.Color;

/**
 * The shaver settings, read from "my_prefs_file" under the keys the saver screens write; a switch
 * never set reads as on.
 */
public class SaverPrefs {

    /** The colour behind the shaver, white until one is chosen. */
    public static int getBackgroundColor(Context context) {
        // Reads the file on each call, so a value saved by another screen shows at once.
        return context.getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                .getInt("background_color_key", Color.WHITE);
    }

    public static boolean isVibrateEnabled(Context context) {
        // Defaults to true: vibration stays on until it is turned off.
        return context.getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                .getBoolean("vibrate_key", true);
    }

    public static boolean isClickSoundEnabled(Context context) {
        return context.getSharedPreferences("my_prefs_file", Context.MODE_PRIVATE)
                .getBoolean("click_sound_key", true);
    }
}
