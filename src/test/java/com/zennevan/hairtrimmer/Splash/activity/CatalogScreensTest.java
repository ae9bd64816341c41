/*
 * Robolectric tests that drive the catalog screens against a local CatalogServer fed from stub
 * files, checking what the start, home, exit, web and thank-you screens fetch, show and start.
 * Each test gets a fresh server and emptied shared app lists. It builds screens through open(), so
 * the start and exit screens use the server's base URL, and polls with await() while fetched data
 * reaches the main looper. The server records each request and registration, so count() and
 * registrations show how often a list was fetched. Screens guarded by a full-screen ad are
 * followed with pastAd(), which expects the ad first and the real target once the ad is closed.
 */
package com.zennevan.hairtrimmer.Splash.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zennevan.hairtrimmer.Ads.NativeFullScreen;
import com.zennevan.hairtrimmer.R;
import com.zennevan.hairtrimmer.stungun.OptionActivity;

import common.AppConfig;
import common.PrefsHelper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {

    /**
     * Created anew for each test and stopped after it; its recorded requests and registrations are
     * what the tests count.
     */
    CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // Serves the stub files under stubs/server, resolved against the working directory; a test
        // may point dataDir elsewhere before any screen asks for a list.
        server = new CatalogServer(new File("stubs/server"));
        // The app lists are static, so they are emptied here; otherwise a list fetched by an
        // earlier test would still be present for the next one.
        StartActivity.appList.clear();
        BackActivity.exitApps.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper and sleeps 25 ms up to 200 times, giving a condition about five
     * seconds to come true; work posted to the main looper only runs when it is idled here. If the
     * condition is still false, the final assertion fails the test.
     */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    int count(String request) {
        int n = 0;
        // Counts exact matches over a toArray snapshot, so the loop does not walk the collection
        // while the server may still be adding to it.
        for (String r : server.requests.toArray(new String[0])) n += r.equals(request) ? 1 : 0;
        return n;
    }

    /**
     * baseUrl is set between build and setup() so the start and exit screens already have it when
     * created; for other activity types the argument is ignored. setup() runs create, start and
     * resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent, String baseUrl) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        if (c.get() instanceof StartActivity) ((StartActivity) c.get()).baseUrl = baseUrl;
        if (c.get() instanceof BackActivity) ((BackActivity) c.get()).baseUrl = baseUrl;
        return c.setup().get();
    }

    /**
     * A set adapter on the grid is taken as the sign that the app list has arrived.
     */
    StartActivity fetched() throws InterruptedException {
        StartActivity a = open(StartActivity.class, null, server.baseUrl);
        await(() -> a.moreAppsGrid.getAdapter() != null);
        return a;
    }

    /**
     * Peeks first so that waiting does not consume the intent; getNextStartedActivity then removes
     * it, so the following call sees the screen started after it.
     */
    Intent next(Activity a) throws InterruptedException {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    // The interstitial: its full-screen ad is shown and closed, then the next screen opens.
    Intent pastAd(Activity a) throws InterruptedException {
        Intent ad = next(a);
        assertEquals(NativeFullScreen.class.getName(), ad.getComponent().getClassName());
        // Started activities are recorded for the whole app, so the target started when the ad
        // closes is still read through a's shadow.
        open(NativeFullScreen.class, ad, null).onBackPressed();
        return next(a);
    }

    /**
     * Formats the time that many hours ago, less one more minute, in the pattern stored under
     * time_of_get_app_splash; hoursAgo(6) gives a stamp 6 h 1 min old, clearly over a six-hour
     * limit rather than exactly on it. The L suffix keeps the millisecond product in long
     * arithmetic.
     */
    static String hoursAgo(int hours) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600000L - 60000));
    }

    @Test
    public void startScreenRegistersOnceAndKeepsTheListSixHours() throws Exception {
        StartActivity first = fetched();
        assertEquals(4, first.moreAppsGrid.getAdapter().getCount());
        assertEquals("https://catalog.example/privacy.html", AppConfig.privacyLink);
        // Registration is a separate request, so it is waited for rather than assumed done when
        // the grid fills.
        await(() -> server.registrations.size() == 1);

        PrefsHelper prefs = PrefsHelper.getInstance(first);
        // A stamp 5 h 1 min old is inside six hours, so the next start screen is expected to start
        // no request and show the four saved apps.
        prefs.putString("time_of_get_app_splash", hoursAgo(5));
        StartActivity cached = open(StartActivity.class, null, server.baseUrl);
        assertNull(cached.pendingRequest);
        assertEquals(4, cached.moreAppsGrid.getAdapter().getCount());

        // Position 5 of the four-item grid is expected to open the app at index 1 of appList.
        cached.moreAppsGrid.performItemClick(null, 5, 5);
        Intent view = shadowOf(cached).getNextStartedActivity();
        assertEquals(Uri.parse(StartActivity.appList.get(1).link), view.getData());

        cached.startImage.performClick();
        assertEquals(MainsplshActivity.class.getName(), pastAd(cached).getComponent().getClassName());

        // At 6 h 1 min the saved list is stale: main_3 must be fetched a second time, yet
        // registration must not repeat.
        prefs.putString("time_of_get_app_splash", hoursAgo(6));
        open(StartActivity.class, null, server.baseUrl);
        await(() -> count("GET /app_link/main_3/225") == 2);
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void homeShowsPromotedAppSharesBannerAndPrivacyLink() throws Exception {
        fetched();
        // Storage write permission is granted before the home screen opens, so sharing runs with
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainsplshActivity home = open(MainsplshActivity.class, null, null);
        assertEquals(View.VISIBLE, home.nativeAdLayout.getVisibility());
        // The promoted app is one of three names from the stub list, so any of them is accepted.
        assertTrue(home.adAppName.getText().toString().matches("Bubble Level|Night Torch|Pocket Piano"));

        home.shareButton.performClick();
        // Sharing starts a chooser; the share intent is its EXTRA_INTENT, and its stream must come
        // from the app's file provider authority.
        Intent shared = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zennevan.hairtrimmer.provider", stream.getAuthority());

        home.privacyButton.performClick();
        // WebActivity is built from the intent the privacy button started and must load the
        // privacy link fetched on the start screen.
        WebActivity web = open(WebActivity.class, shadowOf(home).getNextStartedActivity(), null);
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://catalog.example/privacy.html", shadowOf(page).getLastLoadedUrl());

        home.startButton.performClick();
        assertEquals(OptionActivity.class.getName(), pastAd(home).getComponent().getClassName());

        // With no active network, the home screen is expected to show the banner layout and hide
        // the native ad.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainsplshActivity offline = open(MainsplshActivity.class, null, null);
        assertEquals(View.VISIBLE, offline.bannerLayout.getVisibility());
        assertEquals(View.GONE, offline.nativeAdLayout.getVisibility());
    }

    @Test
    public void homePromotesTheOnlyAppOfAOneAppList() throws Exception {
        // A temporary data directory holding only a one-app main_3.json replaces the stub files
        // for this test.
        server.dataDir = Files.createTempDirectory("one-app").toFile();
        Files.writeString(new File(server.dataDir, "main_3.json").toPath(), "{\"data\": [{\"application_name\": \"Solo\","
                + " \"application_link\": \"https://play.google.com/store/apps/details?id=demo.solo\", \"icon\": \"i.png\", \"banner\": \"b.png\"}]}");
        fetched();
        // The promoted app is chosen at random: several openings would meet a wrong index.
        for (int i = 0; i < 8; i++) {
            MainsplshActivity home = open(MainsplshActivity.class, null, null);
            assertEquals("Solo", home.adAppName.getText().toString());
            home.adCallToInstall.performClick();
            // The install button must open the single app's store link.
            assertEquals("https://play.google.com/store/apps/details?id=demo.solo", shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void anEmptyListIsFetchedOncePerVisit() throws Exception {
        // Both the start and exit lists come back with an empty data array.
        server.dataDir = Files.createTempDirectory("no-apps").toFile();
        for (String name : new String[]{"main_3", "exit_3"}) {
            Files.writeString(new File(server.dataDir, name + ".json").toPath(), "{\"data\": []}");
        }
        open(StartActivity.class, null, server.baseUrl);
        open(BackActivity.class, null, server.baseUrl);
        await(() -> count("GET /app_link/main_3/225") > 0 && count("GET /app_link/exit_3/225") > 0);
        // About half a second more of looper idling gives any repeated fetch time to show up
        // before the counts are checked; each empty list must be fetched exactly once.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, count("GET /app_link/main_3/225"));
        assertEquals(1, count("GET /app_link/exit_3/225"));
    }

    @Test
    public void exitScreenGridRatingDialogAndThankYouClosesTheApp() throws Exception {
        StartActivity startScreen = fetched();
        // Back on the start screen starts the exit screen, which is built from that intent.
        startScreen.onBackPressed();
        BackActivity back = open(BackActivity.class, shadowOf(startScreen).getNextStartedActivity(), server.baseUrl);
        await(() -> back.appGrid.getAdapter() != null);
        // The exit list from the stubs holds three apps; position 2 opens the third.
        assertEquals(3, back.appGrid.getAdapter().getCount());
        back.appGrid.performItemClick(null, 2, 2);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=demo.diceroller"), shadowOf(back).getNextStartedActivity().getData());
        // A second exit screen is expected to start no request, since the list is already held.
        assertNull(open(BackActivity.class, null, server.baseUrl).exitRequest);

        back.onBackPressed();
        // Back on the exit screen opens the rating dialog. Tapping the third star fills the stars
        // up to it: smile_2 shows star2 while smile_4 stays the plain star.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.smile_3).performClick();
        assertEquals(R.drawable.star2, starOf(dialog, R.id.smile_2));
        assertEquals(R.drawable.star, starOf(dialog, R.id.smile_4));
        // Five stars opens the app's market page, and the no button returns to the start screen.
        dialog.findViewById(R.id.smile_5).performClick();
        assertEquals("market://details?id=com.zennevan.hairtrimmer", shadowOf(back).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());

        // Back again and the yes button go through the full-screen ad to the thank-you screen,
        // whose ok button finishes it.
        back.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent thanks = pastAd(back);
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        ThankYouActivity thankYou = open(ThankYouActivity.class, thanks, null);
        thankYou.okButton.performClick();
        assertTrue(thankYou.isFinishing());
    }

    /**
     * Resource id the dialog's image was created from, which tells a filled star from an empty
     * one.
     */
    int starOf(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * With no network, no exit list can be fetched, so back falls to a double-press rule. A press
     * 2.1 s after the first lies outside the two-second window and only starts a new one; the
     * third press, inside that window, finishes the screen.
     */
    @Test
    public void offlineWithoutExitListBackMustBePressedTwiceWithinTwoSeconds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity a = open(StartActivity.class, null, server.baseUrl);
        a.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
