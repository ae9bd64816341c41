// Stand-in for the ad SDK: not the real SDK.
package q3;

import android.util.Log;

/** Log output of the ad SDK. */
public class f_2 {
    public static void e2(String message) {
        Log.w("Ads", message);
    }

    public static void X1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void S1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void O1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
