// Stand-in for the ad SDK: not the real SDK.
package a4;

import x3.v_2;

/** Native ad options. */
public class d_2 {
    public final v_2 videoOptions;

    public d_2(a builder) {
        this.videoOptions = builder.e;
    }

    /** Builds native ad options; e holds the video options. */
    public static class a {
        public v_2 e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
