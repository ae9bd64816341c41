package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stun gun settings ("flash", "vibrate", "camera", "sound"), shared by the screens through
 * instance; callers write through editor and commit it.
 */
public class SettingsStore {
    /**
     * Null until a screen creates the store and assigns it.
     */
    public static SettingsStore instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences("stun_gun_settings", Context.MODE_PRIVATE);
        // One editor for the store's whole life; writes are kept only after commit.
        editor = preferences.edit();
    }
}
