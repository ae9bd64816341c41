// Stand-in for the ad SDK: not the real SDK.
package y4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import w4.b_2;

import x3.FullScreenCallback;

/** A loaded app-open ad: a shows it, b holds its full-screen callback. */
public class gf2 extends y3.a {
    public final Presenter a = new Presenter();
    public final CallbackHolder b = new CallbackHolder();

    /** Holds the full-screen callback in b. */
    public static class CallbackHolder {
        public FullScreenCallback b;
    }

    /** Shows the ad: the callback is told it is shown, then, on the main thread, dismissed. */
    public static class Presenter {
        public void V3(b_2<Activity> activity, final CallbackHolder holder)
                throws RemoteException {
            holder.b.onShown();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    holder.b.onDismissed();
                }
            });
        }
    }
}
