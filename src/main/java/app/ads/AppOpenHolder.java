package app.ads;

import com.zennevan.hairtrimmer.Ads.AppOpenManager;

import x3.FullScreenCallback;

/**
 * The app-open ad's full-screen callback: marks the ad as showing, and when it is dismissed drops
 * it and loads the next.
 */
public class AppOpenHolder extends FullScreenCallback {

    public AppOpenManager manager;

    public AppOpenHolder(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShown() {
        // Static flag: only onDismissed here sets it back to false.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onDismissed() {
        // The shown ad is dropped before the next one loads.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
