// Stand-in for Glide's Registry: the decoders and transcoders a request can use, in order of registration.
package com.bumptech.glide;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    record Entry(Class<?> from, Class<?> to, Object component) {}

    final List<Entry> decoders = new ArrayList<>();
    final List<Entry> transcoders = new ArrayList<>();

    /** Appends a decoder of dataClass into resourceClass. */
    public Registry append(Class<?> dataClass, Class<?> resourceClass, ResourceDecoder decoder) {
        decoders.add(new Entry(dataClass, resourceClass, decoder));
        return this;
    }

    public Registry register(Class<?> resourceClass, Class<?> transcodeClass, ResourceTranscoder transcoder) {
        transcoders.add(new Entry(resourceClass, transcodeClass, transcoder));
        return this;
    }
}
