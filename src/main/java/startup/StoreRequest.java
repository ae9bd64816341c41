package startup;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zennevan.hairtrimmer.Splash.activity.StartActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The first-launch registration with the app server: posts the app's package name.
 */
public class StoreRequest extends StringRequest {

    public StartActivity activity;

    public StoreRequest(StartActivity activity, int method, String url,
                        Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        return params;
    }
}
