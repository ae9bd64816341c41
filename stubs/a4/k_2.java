// Stand-in for the ad SDK: not the real SDK.
package a4;

import x3.u_2;

/**
 * A native ad: h its video, d headline, b body, c call to action, e price, g store, f stars and
 * a advertiser.
 */
public abstract class k_2 {
    public abstract u_2 h();

    public abstract String d();

    public abstract String b();

    public abstract String c();

    public abstract String e();

    public abstract String g();

    public abstract Double f();

    public abstract String a();

    /** Told when a native ad has loaded. */
    public interface OnLoadedListener {
        void onLoaded(k_2 ad);
    }
}
