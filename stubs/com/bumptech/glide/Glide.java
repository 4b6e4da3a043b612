// Stand-in for Glide: holds the registry of decoders and transcoders that requests run through.
package com.bumptech.glide;

public class Glide {
    /**
     * Starts empty, unlike Glide's registry, which comes with built-in decoders.
     */
    private final Registry registry = new Registry();

    public Registry getRegistry() {
        return registry;
    }
}
