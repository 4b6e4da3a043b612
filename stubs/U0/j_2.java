// Stand-in for the parse exception of the SVG wrapper g_2 (AndroidSVG's SVGParseException) under its short name.
package U0;

public class j_2 extends Exception {
    public j_2(Throwable cause) {
        super(cause);
    }
}
