// Stand-in for the ad SDK: not the real SDK.
package y4;

import java.util.ArrayList;
import java.util.List;

/** Builds a native ad request; d holds the test device ids. */
public class mm2 {
    public final List<String> d = new ArrayList<>();
}
