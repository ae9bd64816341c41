// Stand-in for the ad SDK: not the real SDK.
package y4;

import android.content.Context;

/** Makes a native ad loader builder for an ad unit id. */
public class xj2 {
    public final String adUnitId;

    public xj2(rj2 clientFactory, Context context, String adUnitId, bb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public qk2 b(Context context, boolean unused) {
        return new qk2(context, adUnitId);
    }
}
