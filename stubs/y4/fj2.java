// Stand-in for the ad SDK: not the real SDK.
package y4;

import android.content.Context;

/** Prepares a request for the loader. */
public class fj2 {
    public static nm2 a(Context context, nm2 request) {
        return request;
    }
}
