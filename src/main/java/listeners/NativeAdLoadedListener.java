package listeners;

import com.zennevan.hairtrimmer.Splash.activity.MainsplshActivity;

import app.ads.NativeBannerLoader;

import a4.k_2;

/** Shows the home screen's loaded native ad in its container. */
public class NativeAdLoadedListener implements k_2.OnLoadedListener {

    public MainsplshActivity activity;

    public NativeAdLoadedListener(MainsplshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(k_2 ad) {
        // show replaces whatever the container held and leaves its visibility as it is.
        NativeBannerLoader.show(activity.nativeAdContainer, ad);
    }
}
