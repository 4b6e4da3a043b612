// Stand-in for Glide's option values (Options), as handed to decoders under its release-build short name.
package x0;

public final class h_2 {
}
