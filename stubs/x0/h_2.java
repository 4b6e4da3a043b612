// Stand-in for Glide's option values (Options), as handed to decoders under its release-build short name.
package x0;

import java.util.Map;

public final class h_2 {
    private final Map<g_2, Object> values;

    public h_2(Map<g_2, Object> values) {
        this.values = values;
    }
}
