// Stand-in for the ad SDK: not the real SDK.
package x3;

/** Told about an ad's video. */
public abstract class VideoCallbacks {
    public void onVideoEnd() {
    }
}
