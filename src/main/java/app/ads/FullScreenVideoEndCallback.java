package app.ads;

import android.app.Activity;

import x3.VideoCallbacks;

/** Closes the full-screen ad as back does when its video ends. */
public class FullScreenVideoEndCallback extends VideoCallbacks {

    public Activity activity;

    public FullScreenVideoEndCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        // Takes the back path, so the screen's closing work runs as it does on back.
        activity.onBackPressed();
    }
}
