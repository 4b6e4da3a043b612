// Stand-in for Glide's downsample strategy (DownsampleStrategy) under its release-build short name.
package G0;

public class o_2 {
}
