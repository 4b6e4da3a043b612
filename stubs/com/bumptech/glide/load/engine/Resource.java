// Stand-in for Glide's Resource.
package com.bumptech.glide.load.engine;

public interface Resource {
    /**
     * Only get here; Glide's Resource also has getResourceClass, getSize and recycle.
     */
    Object get();
}
