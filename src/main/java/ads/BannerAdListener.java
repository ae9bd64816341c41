package ads;

import app.ads.AdHost;

import x3.AdListener;

/** Puts the loaded banner into the host's container; on failure the container stays empty. */
public class BannerAdListener extends AdListener {

    public AdHost adHost;

    public BannerAdListener(AdHost adHost) {
        this.adHost = adHost;
    }

    @Override
    public void onAdLoaded() {
        // Cleared first so repeated loads leave a single banner.
        adHost.container.removeAllViews();
        adHost.container.addView(adHost.adView);
    }
}
