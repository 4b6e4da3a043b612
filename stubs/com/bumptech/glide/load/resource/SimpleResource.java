// Stand-in for Glide's SimpleResource.
package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource implements Resource {
    private final Object data;

    public SimpleResource(Object data) {
        // Accepts null; Glide's rejects it.
        this.data = data;
    }

    @Override
    public Object get() {
        return data;
    }
}
