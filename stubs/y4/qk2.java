// Stand-in for the ad SDK: not the real SDK.
package y4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Collections;

import a4.c_2;

import x3.o_2;

/**
 * Native ad loader: m5, v3 and y0 set it up, k4 builds it and c1 loads a test ad built from the
 * ad unit id.
 */
public class qk2 {
    public final Context context;
    public final String adUnitId;
    public p5_2 loadedListener;
    public yi2 adListener;

    public qk2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void m5(p5_2 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void v3(x2_2 options) throws RemoteException {
    }

    public void y0(yi2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public qk2 k4() throws RemoteException {
        return this;
    }

    /** Loads one ad; the listeners are told on the main thread. */
    public void c1(nm2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.listener.onAdFailedToLoad(new o_2("Missing ad unit id"));
                    }
                    return;
                }
                c_2.b_2 image = new c_2.b_2(new ColorDrawable(Color.LTGRAY));
                e5_2 ad = new e5_2("Test ad " + adUnitId, "A test ad.", "Open",
                        new g3_2(new ColorDrawable(Color.GRAY)), Collections.singletonList(image));
                loadedListener.listener.onLoaded(ad);
            }
        });
    }
}
