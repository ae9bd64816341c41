/*
 * Requests one native ad through AdController.loadNativeAd and tells a BannerCallback how it went.
 * On success, show inflates native_banner, fills it from the ad and makes it the container's only
 * child. show is static, so listeners that load an ad themselves can place it too.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zennevan.hairtrimmer.R;
import com.zennevan.hairtrimmer.stungun.AdController;

import a4.k_2;

import x3.AdListener;
import x3.o_2;

import y4.e5_2;

/**
 * Loads a native ad and shows it as a small banner in a screen's container.
 */
public class NativeBannerLoader {

    public void load(final Activity activity, final ViewGroup container,
            final BannerCallback callback) {
        AdController.loadNativeAd(activity, new k_2.OnLoadedListener() {
            @Override
            public void onLoaded(k_2 ad) {
                // The ad is placed before onLoaded runs, so the callback already sees the filled
                // container.
                show(container, ad);
                callback.onLoaded();
            }
        }, new AdListener() {
            @Override
            public void onAdFailedToLoad(o_2 error) {
                // Only error.b is passed on, and the container keeps whatever it held before.
                callback.onFailed(error.b);
            }
        });
    }

    /** Fills the native_banner layout with the ad and puts it alone in the container. */
    public static void show(ViewGroup container, k_2 ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(
                container.getContext()).inflate(R.layout.native_banner, container, false);
        // The child views are registered with the ad view before they are filled, so the getters
        // below return these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(ad.d());
        ((TextView) adView.getBodyView()).setText(ad.b());
        ((TextView) adView.getCallToActionView()).setText(ad.c());
        ((ImageView) adView.getIconView()).setImageDrawable(((e5_2) ad).c.b);
        adView.setNativeAd(ad);
        // Clearing first keeps a single ad in the container when show runs again for the same
        // container.
        container.removeAllViews();
        container.addView(adView);
    }

    public interface BannerCallback {
        void onLoaded();

        void onFailed(String error);
    }
}
