// Stand-in for the ad SDK: not the real SDK.
package x3;

/** Told when an ad loads or fails to load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(o_2 error) {
    }
}
