// Stand-in for Glide's DownsampleStrategy.
package com.bumptech.glide.load.resource.bitmap;

/**
 * No strategies, unlike Glide's, which offers constants such as CENTER_INSIDE.
 */
public class DownsampleStrategy {
}
