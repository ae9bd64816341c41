/*
 * Volley listener that prints the reply text to standard output after a Response- prefix, without
 * parsing or storing it.
 */
package startup;

import com.android.volley.Response;
import com.zennevan.hairtrimmer.Splash.activity.StartActivity;

/** Logs the server's reply to the first-launch registration. */
public class StoreResponseListener implements Response.Listener<String> {

    public StartActivity activity;

    public StoreResponseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("Response-" + response);
    }
}
