/*
 * Click listener that hands the click to the activity's onBackPressed, so the button closes the
 * screen the same way the back key does.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

/** Closes the full-screen ad as back does. */
public class BackButtonListener implements View.OnClickListener {

    public Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
