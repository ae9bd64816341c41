package common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Links shared by the screens. acLink and privacyLink are replaced by the ones in the app list.
 */
public class AppConfig {

    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.zennevan.hairtrimmer";

    public static String acLink = "";
    public static String privacyLink = "";

    /**
     * True when the permission is granted; otherwise it is added to permissions, to be requested.
     */
    public static boolean hasPermission(Activity activity, List<String> permissions, String permission) {
        // Nothing is requested here; the caller requests everything gathered in permissions.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Duplicates are not checked, so a permission checked twice is added twice.
        permissions.add(permission);
        return false;
    }
}
