package utils;

import com.zennevan.hairtrimmer.stungun.DrawView;

/**
 * Redraws the view every INTERVAL_MS while it is attached, so the bolts move while the button is
 * held. A view that is not attached keeps the next run queued until it is attached again.
 */
public class DrawViewUpdater implements Runnable {
    public static final long INTERVAL_MS = 30;

    public DrawView view;

    public DrawViewUpdater(DrawView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
        // Posts itself again, so the loop runs until removeCallbacks is called with this instance.
        view.postDelayed(this, INTERVAL_MS);
    }
}
