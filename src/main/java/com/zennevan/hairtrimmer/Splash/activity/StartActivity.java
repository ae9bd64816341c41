/*
 * Startup screen that shows a grid of promoted apps from a cached JSON response, and refreshes
 * that response from the web service when it is at least six hours old and a network is up.
 * onCreate sends a one-time POST on first run, wires the start image, then calls loadSplashIfDue.
 * That method either fetches through fetchSplashJson or renders through showCachedApps. A
 * successful fetch stores the body and a timestamp through prefsHelper and re-enters
 * loadSplashIfDue, which then renders. The listFetched flag limits fetching to once per instance,
 * so an empty cache cannot cause a loop. Back press either opens BackActivity or, when offline
 * with no exit data, asks for a double press.
 */
package com.zennevan.hairtrimmer.Splash.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeBannerLoader;

import common.AppConfig;
import common.AppItem;
import common.PrefsHelper;

import startup.StartClickListener;
import startup.StoreErrorListener;
import startup.StoreRequest;
import startup.StoreResponseListener;

import adapter.AppGridAdapter;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    public GridView moreAppsGrid;

    /**
     * Static, so the list outlives this activity instance; showCachedApps clears and refills it,
     * and the grid click handler reads items from it by position.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();

    public ImageView startImage;

    public RequestQueue requestQueue;
    public StringRequest pendingRequest;
    /**
     * Milliseconds between now and the stored fetch time; both times are cut to whole seconds by
     * the date format before subtracting.
     */
    public long elapsedMillis = 0;
    /**
     * Whole hours taken from elapsedMillis; it is 0 when the stored time is missing or cannot be
     * parsed, and 0 selects the cached path.
     */
    public int hoursSinceLastFetch = 0;
    /**
     * Once set, showCachedApps will not start another request in this instance, even if the
     * response is empty or the request fails.
     */
    public boolean listFetched = false;

    public PrefsHelper prefsHelper;
    public String baseUrl = "https://appservice.example/ws/service/";
    public static SharedPreferences prefs;
    private static final String IS_FIRST_TIME = "is_first_time";

    public Uri selectedAppUri;
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Defaults to true, so the POST below runs on the first launch only; the flag is written
        // right after queueing, whether or not the request succeeds.
        if (prefs.getBoolean(IS_FIRST_TIME, true)) {
            requestQueue = Volley.newRequestQueue(StartActivity.this);
            pendingRequest = new StoreRequest(
                    StartActivity.this,
                    Request.Method.POST,
                    baseUrl + "storeGCM/demo_apps",
                    new StoreResponseListener(StartActivity.this),
                    new StoreErrorListener(StartActivity.this)
            );
            requestQueue.add(pendingRequest);
            // commit writes synchronously, so the flag is stored before onCreate continues.
            prefs.edit().putBoolean(IS_FIRST_TIME, false).commit();
        }
        //here we initialise the prefhelper
        prefsHelper = PrefsHelper.getInstance(StartActivity.this);
        //here we initialise the gridview
        moreAppsGrid = findViewById(R.id.more_apps);
        startImage = findViewById(R.id.start);
        startImage.setOnClickListener(new StartClickListener(this));

        // Uses prefsHelper and moreAppsGrid, so it must run after both are assigned above.
        loadSplashIfDue();

        // Both callbacks are empty, so the screen behaves the same whether or not the banner
        // loads.
        NativeBannerLoader nb = new NativeBannerLoader();
        nb.load(
                StartActivity.this,
                findViewById(R.id.nativeAdView),
                new NativeBannerLoader.BannerCallback() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                }
        );
    }

    /**
     * The same permissions list is passed to each AppConfig.hasPermission check, and runtime
     * permissions are requested with code 124 only when that list is non-empty afterwards.
     */
    private void checkPermissions() {
        ArrayList<String> permissionNames = new ArrayList<String>();
        ArrayList<String> permissions = new ArrayList<String>();
        if (!AppConfig.hasPermission(this, permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionNames.add("Read Storage");
        }
        if (!AppConfig.hasPermission(this, permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionNames.add("Write Storage");
        }
        if (!AppConfig.hasPermission(this, permissions, Manifest.permission.CAMERA)) {
            permissionNames.add("Camera");
        }
        if (permissions.size() > 0) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 124);
            return;
        }
    }

    /**
     * Chooses between a network refresh and the cached list, based on the age of the stored fetch
     * timestamp.
     */
    private void loadSplashIfDue() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String presentTime = simpleDateFormat.format(calendar.getTime());
        String lastFetchTime = prefsHelper.getString("time_of_get_app_splash");

        try {
            Date date1 = simpleDateFormat.parse(presentTime);
            Date date2 = simpleDateFormat.parse(lastFetchTime);

            elapsedMillis = date1.getTime() - date2.getTime();
            // Integer division drops the remainder: 7.5 hours is 27,000,000 ms, and dividing by
            // 3,600,000 gives 7, so a fetch is due; 5 h 59 min gives 5, so the cache is used.
            hoursSinceLastFetch = (int) (elapsedMillis / (1000 * 60 * 60));

        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparseable stored time, as on a first run, lands here and gives 0,
            // which is outside the fetch range, so showCachedApps runs and fetches by itself when
            // the cache is empty.
            hoursSinceLastFetch = 0;
        }

        // A negative value means the stored time is later than now, and it also triggers a
        // refresh; without a network the cached path is taken.
        if ((hoursSinceLastFetch < 0 || hoursSinceLastFetch >= 6) && isNetworkAvailable()) {
            fetchSplashJson();
        } else {
            showCachedApps();
        }
    }

    /**
     * Each call builds a new request queue and replaces pendingRequest.
     */
    private void fetchSplashJson() {
        // Set before the request is queued, so neither the re-entry from onResponse nor a failure
        // can lead showCachedApps into a second fetch.
        listFetched = true;
        requestQueue = Volley.newRequestQueue(StartActivity.this);

        pendingRequest = new StringRequest(Request.Method.GET, baseUrl + "app_link/main_3/225",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Response-" + response);
                        prefsHelper.putString("splash1_json", response);

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        String stringDate = simpleDateFormat.format(calendar.getTime());

                        // Stored in the same pattern that loadSplashIfDue parses, so the re-entry
                        // below computes 0 hours and takes the cached path.
                        prefsHelper.putString("time_of_get_app_splash", stringDate);

                        // reload the grid from the saved response
                        loadSplashIfDue();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the grid stays as it was and nothing retries
                        // in this instance.
                        Log.i("HomeActivity", "Error :" + error.toString());
                    }
                });
        requestQueue.add(pendingRequest);
    }

    // check the network is available here
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // show the app list from the saved splash json, fetching it when missing, once a visit
    private void showCachedApps(){
        // An empty cache, or an empty data array further down, leads to a fetch unless one already
        // ran in this instance.
        String splashJSon = prefsHelper.getString("splash1_json");
        if(!TextUtils.isEmpty(splashJSon)){
            try {
                // get the jsonobject
                JSONObject jsonObject = new JSONObject(splashJSon);

                // optString returns an empty string for a missing key, so only a non-empty value
                // replaces AppConfig.acLink; the same rule holds for privacy_link below.
                if(jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))){
                    AppConfig.acLink = jsonObject.optString("ac_link");
                }

                // privacy link here
                if(jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))){
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }


                //get the jsonArray
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // A missing data key throws JSONException before this point; it is caught below,
                // and the grid and appList stay untouched.
                if (jsonArray.length() != 0) {
                    // The list is cleared only when new entries exist, so an empty array keeps the
                    // previous items.
                    appList.clear();

                    // read each app entry into the list
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry must have all four keys; a missing key throws, stops the
                        // loop, and leaves appList holding only the entries read so far, with no
                        // adapter set.
                        JSONObject json = jsonArray.getJSONObject(i);
                        String name = json.getString("application_name");
                        String url = json.getString("application_link");

                        String icon = json.getString("icon");
                        // The icon and banner fields are file names that are appended to the
                        // images base path.
                        String imgUrl = "https://appservice.example/ws/images/" + icon;

                        String banner = json.getString("banner");
                        String bannerUrl = "https://appservice.example/ws/images/" + banner;

                        System.out.println("app_name -" + name);
                        System.out.println("app_link -" + url);
                        System.out.println("app_icon -" + imgUrl);

                        AppItem app = new AppItem(name, url, imgUrl, bannerUrl);
                        appList.add(app);
                    }
                    AppGridAdapter gridAdapter = new AppGridAdapter(StartActivity.this, appList);

                    // Setting the adapter is posted to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            moreAppsGrid.setAdapter(gridAdapter);
                        }
                    });
                } else if (!listFetched) {
                    fetchSplashJson();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (!listFetched) {
            fetchSplashJson();
        }
        // Installed on every call, even when nothing was rendered, so each re-entry replaces the
        // previous listener.
        moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Maps a position past the end of the list back onto it: with 5 apps, position 12
                // gives cur 2, act 10 and index 2; positions 0 to 4 are used as they are.
                int appSize = appList.size();
                int cur = position / appSize;
                if (cur >= 1) {
                    int act = appSize * cur;
                    position = position - act;
                    selectedAppUri = Uri.parse(appList.get(position).link);
                }
                selectedAppUri = Uri.parse(appList.get(position).link);

                // Opens the stored link with any browsable handler; clearing the component and the
                // selector leaves the choice of app to the system.
                Intent appIntent = new Intent(Intent.ACTION_VIEW, selectedAppUri);
                appIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                appIntent.setComponent(null);
                appIntent.setSelector(null);
                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    // This toast appears whenever no activity can handle the link, whatever the
                    // link points to.
                    Toast.makeText(StartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Offline with no stored exit data, the first press only starts a 2000 ms window and a
        // second press inside it exits; in every other case the press opens BackActivity and
        // finishes this screen.
        String exitJson = prefsHelper.getString("exit_json");
        if (TextUtils.isEmpty(exitJson) && !isNetworkAvailable()) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(StartActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the double press once the window ends, so a late second press
                        // counts as a first one again.
                        backPressedOnce = false;
                    }
                }, 2000);
            }
            return;
        }

        startActivity(new Intent(StartActivity.this, BackActivity.class));
        StartActivity.this.finish();
    }
}
