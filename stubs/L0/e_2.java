// Stand-in for Glide's resource transcoder (ResourceTranscoder) under its release-build short name.
package L0;

public interface e_2 {
    z0.v_2 a(z0.v_2 toTranscode, x0.h_2 options);
}
