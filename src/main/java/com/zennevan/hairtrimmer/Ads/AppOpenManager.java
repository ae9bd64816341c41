/*
 * Shows an app-open ad when the app comes back to the foreground. The constructor registers for
 * every activity callback and for the process lifecycle. It then requests a first ad through a.a,
 * whose callback's b override stores the result in appOpenAd. Process ON_STOP sets
 * shouldShowAdOnResume, and every activity callback except started and resumed clears it, so only
 * a resume that follows backgrounding reaches the show path. There the ad is shown on the current
 * activity unless that activity is excluded, InterstitialAdManager.fullScreenShown is set, or
 * isShowingAd is set. When no ad is held, loadAd requests one.
 */
package com.zennevan.hairtrimmer.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.zennevan.hairtrimmer.R;

import app.ads.AppOpenHolder;
import app.ads.InterstitialAdManager;

import java.util.ArrayList;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import w4.b_2;

import x3.f_2;
import x3.o_2;

import y3.a;

import y4.gf2;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver{

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Set in the constructor; used as the context and resource source for every ad request.
     */
    public static HDMXPlayerMyAppClass app = null;
    public Activity currentActivity;
    public a appOpenAd = null;
    public a.a_2 loadCallback;
    public static boolean isShowingAd = false;
    /**
     * Matched against getSimpleName, so entries must be simple class names, not fully qualified
     * ones.
     */
    public static ArrayList<String> excludedActivities = new ArrayList<>();
    public boolean shouldShowAdOnResume = false;

    public AppOpenManager() {
        app = HDMXPlayerMyAppClass.getInstance();
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadCallback = new a.a_2() {

            @Override
            public void a(o_2 loadAdError) {
                Log.e(LOG_TAG, "onAppOpenAdFailedToLoad: " + loadAdError.b);
            }

            @Override
            public void b( a ad) {
                appOpenAd = ad;
                Log.e(LOG_TAG, "onAppOpenAdLoaded: ");
            }
        };
        f_2 request = new f_2(new f_2.a());
        a.a(app, app.getResources().getString(R.string.AdMobAppOpnAds), request, 1, loadCallback);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e(LOG_TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
        shouldShowAdOnResume = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.e(LOG_TAG, "onActivityStarted: " + activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.e(LOG_TAG, "onActivityResumed: " + activity.getClass().getSimpleName());
        // These early exits neither show nor request an ad, so a normal resume inside the app
        // triggers nothing.
        if (!shouldShowAdOnResume || excludedActivities.contains(currentActivity.getClass().getSimpleName()) || InterstitialAdManager.fullScreenShown)
            return;

        if (!isShowingAd && appOpenAd != null) {
            Log.e(LOG_TAG, "Will show ad.");
            AppOpenHolder fullScreenContentCallback =
                new AppOpenHolder(this);
            // The cast requires appOpenAd to be a gf2; its b.b field receives the holder before
            // the show call.
            gf2 shownAd = (gf2) appOpenAd;
            // To listen full screen callback events
            shownAd.b.b = fullScreenContentCallback;
            // currentActivity was just assigned from this callback's argument; this branch only
            // logs, and the show proceeds either way.
            if (currentActivity == null) {
                q3.f_2.e2("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            // A RemoteException from the show call is caught and logged; appOpenAd stays set
            // afterwards.
            try {
                shownAd.a.V3(new b_2<>(currentActivity), shownAd.b);
            } catch (RemoteException e) {
                q3.f_2.X1("#007 Could not call remote method.", e);
            }
        } else {
            Log.e(LOG_TAG, "Can not show ad.");
            loadAd();
        }
    }

    public void loadAd()
    {
        // Returns whenever an ad is held, so a request is made only while appOpenAd is null.
        if (appOpenAd != null)
            return;

            // Replaces the constructor's listener with one that behaves identically; either one
            // stores a loaded ad into appOpenAd.
            loadCallback =
                    // create new listener
                    new a.a_2() {

                        @Override
                        public void a(o_2 loadAdError) {
                            Log.e(LOG_TAG, "onAppOpenAdFailedToLoad: " + loadAdError.b);
                        }

                        @Override
                        public void b( a ad) {
                            appOpenAd = ad;
                            Log.e(LOG_TAG, "onAppOpenAdLoaded: ");
                        }
                    };
        // initialize request
        f_2 request = new f_2(new f_2.a());

        // load ad
        a.a(app, app.getResources().getString(R.string.AdMobAppOpnAds),
                request, 1, loadCallback);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(LOG_TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
        shouldShowAdOnResume = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e(LOG_TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
        shouldShowAdOnResume = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(LOG_TAG, "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
        shouldShowAdOnResume = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even one for an activity other than currentActivity.
        currentActivity = null;
        Log.e(LOG_TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
        shouldShowAdOnResume = false;
    }

    /**
     * ProcessLifecycleOwner sends this after the activities' pause and stop callbacks, which clear
     * the flag, so setting it here is not undone before the next resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        shouldShowAdOnResume = true;
        Log.e(LOG_TAG, "App in background");
    }
}
