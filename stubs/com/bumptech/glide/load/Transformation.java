// Stand-in for Glide's Transformation.
package com.bumptech.glide.load;

/**
 * No methods, unlike Glide's Transformation, which declares transform.
 */
public interface Transformation {
}
