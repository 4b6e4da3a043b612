// Stand-in for AndroidSVG's SVG under its release-build short name; hands on to com.caverock.androidsvg.SVG.
package U0;

import android.graphics.Picture;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class g_2 {
    private final SVG svg;

    private g_2(SVG svg) {
        this.svg = svg;
    }

    public static g_2 h(InputStream stream) throws j_2 {
        try {
            return new g_2(SVG.getFromInputStream(stream));
        } catch (SVGParseException e) {
            throw new j_2(e);
        }
    }

    /** Sets the document width. */
    public void q(float width) {
        svg.setDocumentWidth(width);
    }

    /** Sets the document height. */
    public void p(float height) {
        svg.setDocumentHeight(height);
    }

    public Picture k() {
        return svg.renderToPicture();
    }
}
