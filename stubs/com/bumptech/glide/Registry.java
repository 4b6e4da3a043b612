// Stand-in for Glide's Registry: the decoders and transcoders a request can use, in order of registration.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    record Entry(Class<?> from, Class<?> to, Object component) {}

    final List<Entry> decoders = new ArrayList<>();
    final List<Entry> transcoders = new ArrayList<>();

    /** Appends a decoder of dataClass into resourceClass. */
    public Registry b(Class<?> dataClass, Class<?> resourceClass, x0.j_2 decoder) {
        decoders.add(new Entry(dataClass, resourceClass, decoder));
        return this;
    }

    public Registry register(Class<?> resourceClass, Class<?> transcodeClass, L0.e_2 transcoder) {
        transcoders.add(new Entry(resourceClass, transcodeClass, transcoder));
        return this;
    }
}
