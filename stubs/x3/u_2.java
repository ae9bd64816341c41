// Stand-in for the ad SDK: not the real SDK.
package x3;

/** The video of a native ad; test ads have none. */
public class u_2 {
    public VideoCallbacks callbacks;

    public boolean a() {
        return false;
    }

    public void b(VideoCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
