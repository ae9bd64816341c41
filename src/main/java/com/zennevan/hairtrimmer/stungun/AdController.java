package com.zennevan.hairtrimmer.stungun;

import android.content.Context;
import android.os.RemoteException;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import a4.k_2;

import q3.f_2;

import x3.AdListener;
import x3.e_2;
import x3.o_2;

import y4.bb;
import y4.ck2;
import y4.fj2;
import y4.mm2;
import y4.nm2;
import y4.p5_2;
import y4.qk2;
import y4.yi2;
import y4.xj2;

/**
 * Holds the native ad that the full-screen ad shows, and loads the next one when it closes.
 */
public class AdController {

    /**
     * Null when no ad is ready; InterstitialAdManager then skips the full-screen ad.
     */
    public k_2 nativeAd;
    /**
     * Keeps prepare from starting a second load while one is in flight; cleared on both success
     * and failure.
     */
    public boolean loading = false;
    public CloseCallback closeCallback;

    /** Makes sure a native ad is loaded or loading. */
    public static void prepare() {
        AdController controller = HDMXPlayerMyAppClass.getInstance().adController;
        if (controller.nativeAd == null && !controller.loading) {
            controller.load();
        }
    }

    public void load() {
        loading = true;
        // Uses the application context, so the load is not tied to any screen.
        loadNativeAd(HDMXPlayerMyAppClass.getInstance(), new k_2.OnLoadedListener() {
            @Override
            public void onLoaded(k_2 ad) {
                loading = false;
                nativeAd = ad;
            }
        }, new AdListener() {
            @Override
            public void onAdFailedToLoad(o_2 error) {
                loading = false;
            }
        });
    }

    /** Drops the shown ad and loads the next. */
    public void onNativeAdClosed() {
        // Cleared first so a closed ad is not shown again.
        nativeAd = null;
        load();
    }

    /** Loads one native ad with the admob_native unit, as the home screen does. */
    public static void loadNativeAd(Context context, k_2.OnLoadedListener loadedListener,
            AdListener adListener) {
        // Only RemoteException is caught; it is logged and neither listener is called.
        try {
            qk2 loaderBuilder = new xj2(ck2.j.b, context, context.getString(R.string.admob_native),
                    new bb()).b(context, false);
            loaderBuilder.m5(new p5_2(loadedListener));
            loaderBuilder.y0(new yi2(adListener));
            e_2 adLoader = new e_2(context, loaderBuilder.k4());
            adLoader.b.c1(fj2.a(adLoader.a, new nm2(new mm2())));
        } catch (RemoteException e) {
            f_2.O1("Failed to load ad.", e);
        }
    }

    public interface CloseCallback {
        void onClose(Context context);
    }
}
