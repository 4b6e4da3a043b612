// Stand-in for Glide's request options (RequestOptions) under its release-build short name.
package O0;

public class f_2 extends a_2 {
    public f_2 c() {
        return (f_2) set("c", true);
    }
}
