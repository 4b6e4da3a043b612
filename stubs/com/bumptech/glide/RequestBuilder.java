// Stand-in for Glide's RequestBuilder. into(ImageView) is the host's part:
// it runs the request as Glide does, through the registry's decoders and transcoders and the listeners.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestBuilder extends BaseRequestOptions {
    private final Glide glide;
    private final Class<?> transcodeClass;
    private final Context context;
    private Object model;
    private List<RequestListener> listeners = new ArrayList<>();

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
        this.context = context;
        apply(requestManager.defaultOptions);
    }

    public RequestBuilder load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    /** Sets the only listener. */
    public RequestBuilder listener(RequestListener listener) {
        listeners = new ArrayList<>();
        return addListener(listener);
    }

    /** Adds a listener. */
    public RequestBuilder addListener(RequestListener listener) {
        List<RequestListener> added = new ArrayList<>(listeners);
        if (listener != null) added.add(listener);
        listeners = added;
        return this;
    }

    public ViewTarget into(ImageView view) {
        ViewTarget target = new ViewTarget(view);
        Object resource;
        // Runs at once on the calling thread, unlike Glide, which loads off the main thread and
        // delivers the result later.
        try {
            resource = loadResource();
        } catch (IOException | RuntimeException e) {
            GlideException failure = new GlideException("Failed to load resource", e);
            for (RequestListener listener : listeners) listener.onLoadFailed(failure, model, target, true);
            return target;
        }
        boolean handled = false;
        for (RequestListener listener : listeners) handled |= listener.onResourceReady(resource, model, target, DataSource.LOCAL, true);
        if (!handled) view.setImageDrawable((Drawable) resource);
        return target;
    }

    private Object loadResource() throws IOException {
        Object width = get("overrideWidth"), height = get("overrideHeight");
        Options options = new Options();
        Registry registry = glide.getRegistry();
        try (InputStream stream = context.getContentResolver().openInputStream((Uri) model)) {
            for (Registry.Entry decoder : registry.decoders) {
                if (!decoder.from().isAssignableFrom(InputStream.class)) continue;
                for (Registry.Entry transcoder : registry.transcoders) {
                    if (!transcoder.from().isAssignableFrom(decoder.to()) || !transcodeClass.isAssignableFrom(transcoder.to())) continue;
                    ResourceDecoder decode = (ResourceDecoder) decoder.component();
                    // The same stream goes from handles to decode without a rewind, unlike Glide,
                    // which rewinds the stream between them.
                    if (!decode.handles(stream, options)) continue;
                    Resource decoded = decode.decode(stream,
                        width != null ? (int) width : Integer.MIN_VALUE, height != null ? (int) height : Integer.MIN_VALUE, options);
                    return ((ResourceTranscoder) transcoder.component()).transcode(decoded, options).get();
                }
            }
        }
        throw new IOException("No decoder and transcoder from " + model + " to " + transcodeClass.getName());
    }
}
