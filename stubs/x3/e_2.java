// Stand-in for the ad SDK: not the real SDK.
package x3;

import android.content.Context;

import y4.qk2;

/** A native ad loader: a is its context, b loads. */
public class e_2 {
    public final Context a;
    public final qk2 b;

    public e_2(Context context, qk2 loader) {
        this.a = context;
        this.b = loader;
    }
}
