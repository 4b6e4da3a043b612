// Stand-in for Glide's resource (Resource) under its release-build short name.
package z0;

public interface v_2 {
    Object get();
}
