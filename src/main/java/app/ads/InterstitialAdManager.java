package app.ads;

import android.content.Context;
import android.content.Intent;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.Ads.NativeFullScreen;
import com.zennevan.hairtrimmer.stungun.AdController;

/**
 * Shows the controller's native ad full screen before a screen change; the callback runs when it
 * closes, or at once when no ad is ready.
 */
public class InterstitialAdManager {

    /** True while a full-screen ad is shown; AppOpenManager shows no ad then. */
    public static boolean fullScreenShown = false;
    /**
     * Must be set before requestShow; the callers here give the application context.
     */
    public Context context;

    public void requestShow(final ClosedCallback callback) {
        AdController controller = HDMXPlayerMyAppClass.getInstance().adController;
        // No ad ready: the callback runs at once and fullScreenShown is left as it was.
        if (controller.nativeAd == null) {
            callback.onClosed(context);
            return;
        }
        // Set before the ad screen starts; only the close callback clears it.
        fullScreenShown = true;
        // Only one close callback is held, so a second request replaces the first.
        controller.closeCallback = new AdController.CloseCallback() {
            @Override
            public void onClose(Context closedFrom) {
                fullScreenShown = false;
                callback.onClosed(context);
            }
        };
        // The context is the application's, so the activity starts in a new task.
        context.startActivity(new Intent(context, NativeFullScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface ClosedCallback {
        void onClosed(Context context);
    }
}
