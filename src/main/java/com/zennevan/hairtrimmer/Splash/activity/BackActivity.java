/*
 * Shows a grid of promoted apps when the user leaves the main screen, and on a further back press
 * a dialog for rating or leaving. onCreate calls refreshExitAppsIfDue, which compares the fetch
 * time stored in preferences with now. When the list is due and a network is up it calls
 * fetchExitApps, whose response stores the JSON and its time and then calls refreshExitAppsIfDue
 * again, which this time reaches loadExitApps. loadExitApps parses the stored JSON into the static
 * exitApps list and binds it to the grid. The preference keys "exit_json" and
 * "time_of_get_app_EXIT" carry the cache between visits.
 */
package com.zennevan.hairtrimmer.Splash.activity;

import com.android.volley.toolbox.Volley;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import adapter.AppGridAdapter;

import app.ads.InterstitialAdManager;

import common.AppItem;
import common.PrefsHelper;

import helpers.LogFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity {


    /**
     * Static, so the list outlives this activity and is shared by every instance of it.
     */
    public static ArrayList<AppItem> exitApps = new ArrayList<>();

    /**
     * Non-null once this instance has queued a fetch; loadExitApps fetches only while it is null,
     * so an empty cache starts at most one request from there per instance.
     */
    public StringRequest exitRequest;
    public GridView appGrid;
    public PrefsHelper prefs;
    public RequestQueue requestQueue;
    /**
     * Prefix for the catalog service; fetchExitApps appends the exit-list path to it.
     */
    public String baseUrl = "https://catalog.example/ws/service/";
    /**
     * Whole hours between the stored fetch time and now, truncated by integer division; 0 when
     * either time can't be parsed.
     */
    public int hoursSinceExit;
    /**
     * Link of the grid item last tapped, opened with ACTION_VIEW.
     */
    public Uri selectedUri;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Must be set before refreshExitAppsIfDue runs, since that method reads the stored time
        // through it.
        this.prefs = PrefsHelper.getInstance(this);

        // Looked up before the refresh because loadExitApps sets the adapter and the click
        // listener on this view.
        appGrid = findViewById(R.id.gvAppList);

        refreshExitAppsIfDue();
    }

    public final void refreshExitAppsIfDue() {
        // Now is formatted with the same pattern used when the fetch time is stored and then
        // parsed back, so both dates have whole-second precision and are compared alike.
        Calendar currentTime = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateString = formatter.format(currentTime.getTime());
        // Empty until the first successful fetch stores a time; a missing or malformed value makes
        // parse throw, which lands in the catch below.
        String lastDateString = this.prefs.getString("time_of_get_app_EXIT");
        try {
            Date current = formatter.parse(currentDateString);
            Date last = formatter.parse(lastDateString);
            // Example: stored 08:15:00 and now 14:20:00 on the same day differ by 21,900,000 ms,
            // and dividing by 3,600,000 truncates to 6, so a refresh is due; at 14:10:00 the
            // result is 5 and the cache is used.
            this.hoursSinceExit = (int) ((current.getTime() - last.getTime()) / DateUtils.HOUR_IN_MILLIS);
        } catch (Exception pe) {
            pe.printStackTrace();
            // An absent or unparsable timestamp counts as 0 hours, so no fetch starts here;
            // loadExitApps then fetches if the cached JSON is empty.
            this.hoursSinceExit = 0;
        }
        // The cached list is fetched again once it is six hours old
        boolean shouldRefresh = this.hoursSinceExit < 0 || this.hoursSinceExit >= 6;
        // A negative gap, as when the device clock is set back past the stored time, also forces a
        // refresh.
        if (shouldRefresh) {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as available; no active network means
            // offline.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                fetchExitApps();
                // Returns without reading the cache, so the grid is filled only when the response
                // arrives and refreshExitAppsIfDue runs again; when offline or not due, the cached
                // JSON is shown instead.
                return;
            }
        }
        loadExitApps();
    }

    public final void fetchExitApps() {
        this.requestQueue = Volley.newRequestQueue(this);
        String url = baseUrl + "app_link/exit_3/225";
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Response-" + response);
                // The body and then its time are stored before the call below, so that call sees a
                // gap of 0 hours and goes straight to loadExitApps instead of fetching again.
                prefs.putString("exit_json", response);
                Calendar now = Calendar.getInstance();
                String fetchTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(now.getTime());
                prefs.putString("time_of_get_app_EXIT", fetchTime);
                BackActivity.this.refreshExitAppsIfDue();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs: a failed request changes neither the cache, the stored time nor the
                // grid, so the list stays due and the next visit with a network fetches again.
                Log.i(null, "Error :" + error.toString());
            }
        };
        // Kept in a field so loadExitApps can tell that a request was already sent.
        this.exitRequest = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        this.requestQueue.add(this.exitRequest);
    }

    /**
     * Fills exitApps from the cached JSON's "data" array and binds it to the grid. An empty cache
     * or an empty array triggers a fetch, unless this screen already sent one; that fetch comes
     * back through refreshExitAppsIfDue.
     */
    public final void loadExitApps() {
        String exitJson = this.prefs.getString("exit_json");
        if (!TextUtils.isEmpty(exitJson)) {
            try {
                // A body that is not an object with a "data" array throws JSONException, which the
                // catch only logs, leaving the list and grid as they were.
                JSONArray array = new JSONObject(exitJson).getJSONArray("data");
                if (array.length() > 0) {
                    // Cleared only after a non-empty array is confirmed, so an empty response
                    // keeps the previous entries; a later entry lacking one of the three keys
                    // stops the loop partway, after this clear, and no adapter is set.
                    exitApps.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String name = object.getString("application_name");
                        String link = object.getString("application_link");
                        String icon = object.getString("icon");
                        // The service returns only the icon's file name, so the full image URL is
                        // built from a fixed images path.
                        String iconUrl = "https://catalog.example/ws/images/" + icon;
                        System.out.println("photo_name -" + name);
                        System.out.println("photo_link -" + link);
                        System.out.println("photo_icon -" + iconUrl);
                        exitApps.add(new AppItem(name, link, iconUrl));
                    }

                    final AppGridAdapter adapter = new AppGridAdapter(this, exitApps);
                    // Volley delivers responses on the main thread, where runOnUiThread runs the
                    // task at once; from another thread it would be posted to the main thread.
                    BackActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            BackActivity.this.appGrid.setAdapter(adapter);
                        }
                    });
                } else if (exitRequest == null) {
                    fetchExitApps();
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }else if (exitRequest == null) {
            fetchExitApps();
        }

        // Set on every load, including when the list was not filled, replacing any earlier
        // listener.
        this.appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions beyond the list wrap around to its start
                if (i / exitApps.size() >= 1) {
                    // Example: with 4 apps and position 9, 9 / 4 = 2, so i becomes 9 - 8 = 1, the
                    // second app; this is i modulo the list size.
                    i -= (i / exitApps.size()) * exitApps.size();
                    selectedUri = Uri.parse(exitApps.get(i).link);
                }
                // Parsed again after any wrap-around, so this line alone decides which link is
                // opened.
                selectedUri = Uri.parse(exitApps.get(i).link);
                Intent intent = new Intent("android.intent.action.VIEW", selectedUri);
                try {
                    BackActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // Shown whenever no installed app can handle the link, whatever its scheme.
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {

        // Rating-and-exit dialog; tapping outside it closes it without leaving the screen.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.backdlg);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView yesButton = dialog.findViewById(R.id.btn_yes);
        ImageView noButton = dialog.findViewById(R.id.btn_no);
        final ImageView smile1 = dialog.findViewById(R.id.smile_1);
        final ImageView smile2 = dialog.findViewById(R.id.smile_2);
        final ImageView smile3 = dialog.findViewById(R.id.smile_3);
        final ImageView smile4 = dialog.findViewById(R.id.smile_4);
        final ImageView smile5 = dialog.findViewById(R.id.smile_5);
        // Tapping star n shows the matching numbered drawable on stars 1 to n and the plain star
        // on the rest, so the row reads as an n-star rating.
        smile1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LogFormat.setImage(BackActivity.this, R.drawable.star1, smile1);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile2);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile3);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile4);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile5);
            }
        });
        smile2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LogFormat.setImage(BackActivity.this, R.drawable.star2, smile2);
                LogFormat.setImage(BackActivity.this, R.drawable.star1, smile1);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile3);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile4);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile5);
            }
        });
        smile3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LogFormat.setImage(BackActivity.this, R.drawable.star3, smile3);
                LogFormat.setImage(BackActivity.this, R.drawable.star1, smile1);
                LogFormat.setImage(BackActivity.this, R.drawable.star2, smile2);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile4);
                LogFormat.setImage(BackActivity.this, R.drawable.star, smile5);
            }
        });
        // A rating of four or five also opens this app's store page through a market: URI, with a
        // toast when nothing can open it.
        smile4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LogFormat.setImage(BackActivity.this, R.drawable.star4, smile4);
                LogFormat.setImage(BackActivity.this, R.drawable.star1, smile1);
                LogFormat.setImage(BackActivity.this, R.drawable.star2, smile2);
                LogFormat.setImage(BackActivity.this, R.drawable.star3, smile3);
                smile5.setImageDrawable(BackActivity.this.getResources().getDrawable(R.drawable.star));
                Uri uri = Uri.parse("market://details?id=" + BackActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    BackActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        smile5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LogFormat.setImage(BackActivity.this, R.drawable.star5, smile5);
                LogFormat.setImage(BackActivity.this, R.drawable.star1, smile1);
                LogFormat.setImage(BackActivity.this, R.drawable.star2, smile2);
                LogFormat.setImage(BackActivity.this, R.drawable.star4, smile4);
                smile3.setImageDrawable(BackActivity.this.getResources().getDrawable(R.drawable.star3));
                Uri uri = Uri.parse("market://details?id=" + BackActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    BackActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Declining goes back to StartActivity and closes this screen rather than leaving the app.
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                Intent intent = new Intent(BackActivity.this, StartActivity.class);
                BackActivity.this.startActivity(intent);
                BackActivity.this.finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // The shared ad manager gets the application context before each request;
                // ThankYouActivity opens only from the closed callback, so this screen remains
                // until the ad flow ends.
                HDMXPlayerMyAppClass.getInstance().adManager.context = BackActivity.this.getApplicationContext();
                HDMXPlayerMyAppClass.getInstance().adManager.requestShow(new InterstitialAdManager.ClosedCallback() {
                    public void onClosed(Context context) {
                        BackActivity.this.startActivity(new Intent(BackActivity.this, ThankYouActivity.class));
                        BackActivity.this.finish();
                    }
                });
            }
        });
        dialog.show();
    }

}
