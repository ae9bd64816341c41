// Stand-in for the ad SDK: not the real SDK.
package y3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import x3.f_2;
import x3.o_2;

import y4.gf2;

/** An app-open ad. */
public abstract class a {

    /** Loads an app-open ad; the callback is told on the main thread. */
    public static void a(Context context, final String adUnitId, f_2 request, int orientation,
            final a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.a(new o_2("Missing ad unit id"));
                } else {
                    callback.b(new gf2());
                }
            }
        });
    }

    /** Told when an app-open ad fails to load (a) or loads (b). */
    public abstract static class a_2 {
        public abstract void a(o_2 error);

        public abstract void b(a ad);
    }
}
