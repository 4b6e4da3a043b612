// Stand-in for Glide's option (Option) under its release-build short name.
package x0;

public final class g_2 {
}
