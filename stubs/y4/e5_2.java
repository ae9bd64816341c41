// Stand-in for the ad SDK: not the real SDK.
package y4;

import java.util.List;

import a4.c_2;
import a4.k_2;

import x3.u_2;

/** A loaded native ad: b holds its images, c its icon. */
public class e5_2 extends k_2 {
    public final String headline, body, callToAction;
    public final List<c_2.b_2> b;
    public final g3_2 c;
    public final u_2 video = new u_2();

    public e5_2(String headline, String body, String callToAction, g3_2 icon,
            List<c_2.b_2> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon;
        this.b = images;
    }

    @Override
    public u_2 h() {
        return video;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    /**
     * This and the next three always give null; the SDK gives each asset the ad carries.
     */
    @Override
    public String e() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String a() {
        return null;
    }
}
