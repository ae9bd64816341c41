/*
 * Volley StringRequest that also keeps the start screen. The method, URL and both listeners go
 * straight to StringRequest, which hands the reply text or the VolleyError to them.
 */
package startup;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zennevan.hairtrimmer.Splash.activity.StartActivity;

/**
 * The first-launch registration with the app server: a POST to storeGCM/demo_apps.
 */
public class StoreRequest extends StringRequest {

    public StartActivity activity;

    public StoreRequest(StartActivity activity, int method, String url,
                        Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
