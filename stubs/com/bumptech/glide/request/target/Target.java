// Stand-in for Glide's Target.
package com.bumptech.glide.request.target;

/**
 * No methods, unlike Glide's Target with its load callbacks and size lookup.
 */
public interface Target {
}
