// Stand-in for the ad SDK: not the real SDK.
package y4;

import java.util.ArrayList;
import java.util.List;

/** A native ad request. */
public class nm2 {
    public final List<String> testDeviceIds;

    public nm2(mm2 builder) {
        this.testDeviceIds = new ArrayList<>(builder.d);
    }
}
