// Stand-in for Glide's resource decoder (ResourceDecoder) under its release-build short name.
package x0;

import java.io.IOException;

public interface j_2 {
    z0.v_2 a(Object source, int width, int height, h_2 options) throws IOException;

    boolean b(Object source, h_2 options) throws IOException;
}
