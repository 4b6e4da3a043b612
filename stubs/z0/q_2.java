// Stand-in for Glide's load exception (GlideException) under its release-build short name.
package z0;

public class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
