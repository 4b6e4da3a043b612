// Stand-in for Glide's Key.
package com.bumptech.glide.load;

/**
 * No methods, unlike Glide's Key, which declares updateDiskCacheKey.
 */
public interface Key {
}
