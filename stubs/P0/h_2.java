// Stand-in for Glide's target (Target) under its release-build short name.
package P0;

public interface h_2 {
}
