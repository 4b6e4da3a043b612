// Stand-in for Glide's disk cache strategy (DiskCacheStrategy) under its release-build short name.
package z0;

public class j_2 {
}
