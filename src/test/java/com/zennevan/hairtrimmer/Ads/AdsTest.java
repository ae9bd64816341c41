/*
 * Robolectric tests of the ad flow across screens. They cover the splash screen's delayed
 * full-screen native ad and the start screen that follows it, the ad's icon fallback, the
 * interstitial with no ad ready, the app-open ad on return from the background, and the banner and
 * home native ads, including failure with an empty unit id. Tests share the application's
 * AdController and static flags, so setUp clears the flags and nextStarted drains started intents
 * one at a time.
 */
package com.zennevan.hairtrimmer.Ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zennevan.hairtrimmer.R;
import com.zennevan.hairtrimmer.Splash.activity.MainsplshActivity;
import com.zennevan.hairtrimmer.Splash.activity.SplashActivity;
import com.zennevan.hairtrimmer.Splash.activity.StartActivity;
import com.zennevan.hairtrimmer.stungun.MainActivity;
import com.zennevan.hairtrimmer.stungun.OptionActivity;

import ads.BannerAdListener;
import app.ads.AdHost;
import app.ads.InterstitialAdManager;
import listeners.NativeAdListener;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import x3.f_2;
import x3.i_2;

import y4.bb;
import y4.ck2;
import y4.e5_2;
import y4.fj2;
import y4.g3_2;
import y4.mm2;
import y4.nm2;
import y4.qk2;
import y4.xj2;
import y4.yi2;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Static state that other tests in this JVM may leave behind. */
    @Before
    public void setUp() {
        // fullScreenShown stops app-open ads from showing, so a true value left behind would
        // change the results of later tests.
        InterstitialAdManager.fullScreenShown = false;
        AppOpenManager.isShowingAd = false;
    }

    private static String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashShowsTheFullScreenAdThenOpensTheStartScreenOnce() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is on AppOpenManager's exclusion list, so no app-open ad covers it.
        assertTrue(AppOpenManager.excludedActivities.contains("SplashActivity"));
        // Five seconds of main looper time lets the splash's delayed step run, and that step must
        // start NativeFullScreen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent adIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeFullScreen.class.getName(), adIntent.getComponent().getClassName());
        assertTrue(InterstitialAdManager.fullScreenShown);
        NativeFullScreen ad = Robolectric.buildActivity(NativeFullScreen.class, adIntent).setup().get();
        assertEquals("Test ad test-native", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        // Both the cancel button and back are pressed, yet the start screen must open only once,
        // as the final null check proves.
        ad.findViewById(R.id.adCancelBtn).performClick();
        ad.onBackPressed();
        // Closing the ad runs the close callback, which clears the flag before it opens
        // StartActivity.
        assertFalse(InterstitialAdManager.fullScreenShown);
        assertEquals(StartActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void splashPausedAndResumedWithinTheDelayShowsTheAdOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pausing and resuming 2 s into the delay must not queue a second ad: after five more
        // seconds exactly one NativeFullScreen start is seen.
        splash.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(NativeFullScreen.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void fullScreenAdWithAnEmptyImageListShowsTheIcon() {
        ColorDrawable icon = new ColorDrawable(Color.RED);
        // The controller's ad is replaced with one whose image list is empty, so the ad screen
        // must show the icon in the image's place.
        HDMXPlayerMyAppClass.getInstance().adController.nativeAd =
                new e5_2("Headline", "Body", "Install", new g3_2(icon), new ArrayList<>());
        NativeFullScreen ad = Robolectric.buildActivity(NativeFullScreen.class).setup().get();
        assertSame(icon, ((ImageView) ad.findViewById(R.id.ad_image)).getDrawable());
    }

    @Test
    public void interstitialWithNoAdReadyCallsBackAtOnce() {
        OptionActivity options = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // With no native ad held, the play button's next start must be MainActivity itself, not
        // NativeFullScreen.
        HDMXPlayerMyAppClass.getInstance().adController.nativeAd = null;
        options.findViewById(R.id.ivPlay).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /**
     * Stops the app's one started screen until the process goes to the background (ON_STOP), then
     * brings the screen back as the system does.
     */
    private static boolean appOpenAdShownOnReturn(ActivityController<? extends Activity> screen) {
        // Stopping the only started screen makes the process owner report ON_STOP after its short
        // delay, and one second covers that delay.
        screen.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        // The flag is read as soon as the screen resumes. The looper is idled afterwards so that
        // the next step starts with the queued work done.
        boolean shown = AppOpenManager.isShowingAd;
        shadowOf(getMainLooper()).idle();
        return shown;
    }

    @Test
    public void appOpenAdShowsOnReturnFromBackgroundButNotOnSplashNorOverAFullScreenAd() {
        // Registers the provider that starts ProcessLifecycleOwner, whose start and stop events
        // these app-open checks rely on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.zennevan.hairtrimmer.lifecycle-process");
        // The process owner is static: screens left started by earlier tests would keep it up.
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mStartedCounter", 0);
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mResumedCounter", 0);
        ActivityController<OptionActivity> options = Robolectric.buildActivity(OptionActivity.class).setup();
        // Returning to the options screen must show an app-open ad, and once the looper has run
        // the flag must be false again.
        assertTrue(appOpenAdShownOnReturn(options));
        assertFalse(AppOpenManager.isShowingAd);

        // Each screen below opens over the options screen, which then stops.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Options is stopped so that the splash is the only started screen, and returning to the
        // splash must show no app-open ad.
        options.pause().stop();
        assertFalse(appOpenAdShownOnReturn(splash));

        options = Robolectric.buildActivity(OptionActivity.class).setup();
        splash.pause().stop();
        // The saver button starts NativeFullScreen through an interstitial. With that screen on
        // top, fullScreenShown is set, so returning must show no app-open ad.
        options.get().findViewById(R.id.saver).performClick();
        Intent adIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NativeFullScreen> ad = Robolectric.buildActivity(NativeFullScreen.class, adIntent).setup();
        options.pause().stop();
        assertFalse(appOpenAdShownOnReturn(ad));
        // Back closes the ad, which clears fullScreenShown for the tests that follow.
        ad.get().onBackPressed();
        assertFalse(InterstitialAdManager.fullScreenShown);
    }

    @Test
    public void bannerAndHomeNativeAdShow() {
        OptionActivity options = Robolectric.buildActivity(OptionActivity.class).setup().get();
        MainsplshActivity home = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        // Idling lets the banner load and the home native ad load deliver their results.
        shadowOf(getMainLooper()).idle();
        ViewGroup banner = options.findViewById(R.id.nativeAdView);
        // The options container must hold an i_2 with one child, and the home container must hold
        // a UnifiedNativeAdView.
        assertTrue(banner.getChildAt(0) instanceof i_2);
        assertEquals(1, ((i_2) banner.getChildAt(0)).getChildCount());
        assertTrue(home.nativeAdContainer.getChildAt(0) instanceof UnifiedNativeAdView);
    }

    @Test
    public void emptyAdUnitIdLeavesContainersEmpty() throws Exception {
        // The activity is only built, not set up; it serves as a context.
        OptionActivity options = Robolectric.buildActivity(OptionActivity.class).get();
        AdHost host = new AdHost();
        host.activity = options;
        host.container = new android.widget.RelativeLayout(options);
        host.adView = new i_2(options);
        // With an empty unit id the request is expected to fail, so BannerAdListener never fills
        // the container.
        host.adView.setAdUnitId("");
        host.adView.setAdListener(new BannerAdListener(host));
        host.adView.a(new f_2(new f_2.a()));

        MainsplshActivity home = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The native ad placed during setup is cleared, so only the failing request below decides
        // the container's state.
        home.nativeAdContainer.removeAllViews();
        // Builds a loader the way AdController.loadNativeAd does, but with an empty unit id and
        // only the failure listener attached.
        qk2 loader = new xj2(ck2.j.b, home, "", new bb()).b(home, false);
        loader.y0(new yi2(new NativeAdListener(home)));
        loader.c1(fj2.a(home, new nm2(new mm2())));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, host.container.getChildCount());
        // NativeAdListener must have hidden the home container when the load failed.
        assertEquals(View.GONE, home.nativeAdContainer.getVisibility());
    }
}
