// Stand-in for Glide's Option.
package com.bumptech.glide.load;

/**
 * No key or default value, unlike Glide's Option.
 */
public final class Option {
}
