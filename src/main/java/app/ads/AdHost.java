package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import x3.i_2;

/**
 * A screen's banner: the activity, its container and the banner view.
 */
public class AdHost {

    public Activity activity;
    public AdHostCallback callback;
    public ViewGroup container;
    public i_2 adView;

    /** True when the device is online. */
    public boolean canLoadAd() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Connecting counts as online, so a load may start before the link is up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface AdHostCallback {
    }
}
