/*
 * Full-screen activity that renders the native ad held by the application's adController. onCreate
 * inflates an ad view and chooses the media view or the image according to video.a(). It fills the
 * headline, body and call-to-action, and shows each optional asset only when its getter is
 * non-null. Finally it binds the ad and places the view in nativeContainer. onBackPressed closes
 * at most once, finishing the activity and notifying the controller.
 */
package com.zennevan.hairtrimmer.Ads;

import a4.c_2;
import a4.k_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zennevan.hairtrimmer.R;

import app.ads.BackButtonListener;
import app.ads.FullScreenVideoEndCallback;

import java.util.List;

import x3.u_2;

import y4.e5_2;
import y4.g3_2;

public class NativeFullScreen extends Activity {

    public LinearLayout nativeContainer;
    public boolean isClosing = false;
    public k_2 nativeAd;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_native_full_screen);
        // Color value 0 is fully transparent, so only the inflated layout is visible over what
        // lies behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        context = this;
        nativeContainer = findViewById(R.id.nativeContainer);
        // Read once from the app singleton; every step below dereferences it, so it must be set
        // before this activity starts.
        nativeAd = HDMXPlayerMyAppClass.getInstance().adController.nativeAd;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_native_full_screen_content, null);
        TextView adCancelBtn = adView.findViewById(R.id.adCancelBtn);
        adCancelBtn.setOnClickListener(new BackButtonListener(this));
        u_2 video = nativeAd.h();
        video.b(new FullScreenVideoEndCallback(this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView adImage = adView.findViewById(R.id.ad_image);
        // Exactly one of the two views is registered with the ad view and made visible; the other
        // is hidden.
        if (video.a()) {
            adView.setMediaView(mediaView);
            adImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(adImage);
            mediaView.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);

            // The cast requires the ad to be an e5_2; its b list and c field supply the image and
            // icon drawables.
            e5_2 loadedAd = (e5_2) nativeAd;
            // Only the first image is used.
            List<c_2.b_2> adsImages = loadedAd.b;
            if (adsImages != null && !adsImages.isEmpty()) {
                adImage.setImageDrawable(adsImages.get(0).a());
            } else {
                // Without images, the icon's drawable is used; with neither, the image is hidden.
                g3_2 icon = loadedAd.c;
                if (icon == null) {
                    adImage.setVisibility(View.GONE);
                } else {
                    adImage.setImageDrawable(icon.b);
                }
            }
        }

        // Each asset view must be registered before the getters below are used, since they return
        // these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        // The same field c that serves as the image fallback also fills the icon view.
        if (((e5_2) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((e5_2) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Each optional asset follows one rule: a null value hides its view, otherwise the value
        // is set and the view shown.
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        // Clearing first keeps exactly one ad view in the container.
        nativeContainer.removeAllViews();
        nativeContainer.addView(adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onBackPressed() {
        // Repeated back presses while closing would otherwise finish again and notify the
        // controller more than once.
        if (isClosing)
            return;
        isClosing = true;

        // finish only schedules the close, so the controller callbacks still run here, and the
        // transition set afterwards applies to this exit.
        finish();
        HDMXPlayerMyAppClass.getInstance().adController.onNativeAdClosed();
        HDMXPlayerMyAppClass.getInstance().adController.closeCallback.onClose(context);
        overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_exit);
    }
}
