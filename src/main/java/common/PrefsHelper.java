package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values kept in the app's preferences: the saved app lists and the times they were fetched.
 */
public class PrefsHelper {

    public SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new helper on each call; all of them use the same app_prefs file.
     */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    /** The saved value, or empty text when none is saved. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes in the background; the new value can be read back at once.
        prefs.edit().putString(key, value).apply();
    }
}
