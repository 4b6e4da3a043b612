// Stand-in for Glide's Lifecycle.
package com.bumptech.glide.manager;

/**
 * No methods, unlike Glide's Lifecycle, which adds and removes listeners.
 */
public interface Lifecycle {
}
