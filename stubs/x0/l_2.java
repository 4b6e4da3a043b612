// Stand-in for Glide's transformation (Transformation) under its release-build short name.
package x0;

public interface l_2 {
}
