// Stand-in for Glide's ResourceTranscoder.
package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Untyped; Glide's is generic.
 */
public interface ResourceTranscoder {
    Resource transcode(Resource toTranscode, Options options);
}
