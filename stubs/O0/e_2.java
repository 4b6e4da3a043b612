// Stand-in for Glide's request listener (RequestListener) under its release-build short name.
package O0;

public interface e_2 {
    /** The resource is ready; true means handled. */
    boolean a(Object resource, Object model, P0.h_2 target, x0.a_2 dataSource, boolean isFirstResource);

    /** The load failed; true means handled. */
    boolean b(z0.q_2 e, Object model, P0.h_2 target, boolean isFirstResource);
}
