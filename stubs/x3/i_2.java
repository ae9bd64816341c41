// Stand-in for the ad SDK: not the real SDK.
package x3;

import android.app.Activity;

/** A banner ad view. */
public class i_2 extends k_2 {
    public i_2(Activity activity) {
        super(activity);
    }
}
