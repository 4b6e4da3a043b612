// Stand-in for Glide's cache key (Key) under its release-build short name.
package x0;

public interface f_2 {
}
