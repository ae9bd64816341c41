// Stand-in for the ad SDK: not the real SDK.
package x3;

/** Told when a full-screen ad is shown and when it is dismissed. */
public abstract class FullScreenCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }
}
