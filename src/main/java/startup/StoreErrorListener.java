/*
 * Volley error listener that writes the error's text to the info log under the tag HomeActivity
 * and does nothing else with the failure.
 */
package startup;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennevan.hairtrimmer.Splash.activity.StartActivity;

/** Logs a failed first-launch registration. */
public class StoreErrorListener implements Response.ErrorListener {

    public StartActivity activity;

    public StoreErrorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("HomeActivity", "Error :" + error.toString());
    }
}
