// Stand-in for Glide's Options, as handed to decoders.
package com.bumptech.glide.load;

/**
 * Always empty, unlike Glide's Options, which carry option values to decoders.
 */
public final class Options {
}
