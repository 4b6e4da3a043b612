// Stand-in for Glide's RequestBuilder under its release-build short name. into(ImageView) is the host's part:
// it runs the request as Glide does, through the registry's decoders and transcoders and the listeners.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class l_2 extends O0.a_2 {
    private final c_2 glide;
    private final Class<?> transcodeClass;
    private final Context context;
    private Object model;
    private List<O0.e_2> listeners = new ArrayList<>();

    public l_2(c_2 glide, m_2 requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
        this.context = context;
        a(requestManager.defaultOptions);
    }

    public l_2 v0(Uri uri) {
        return w0(uri);
    }

    public l_2 w0(Object model) {
        this.model = model;
        return this;
    }

    /** Sets the only listener. */
    public l_2 u0(O0.e_2 listener) {
        listeners = new ArrayList<>();
        return h0(listener);
    }

    /** Adds a listener. */
    public l_2 h0(O0.e_2 listener) {
        List<O0.e_2> added = new ArrayList<>(listeners);
        if (listener != null) added.add(listener);
        listeners = added;
        return this;
    }

    public P0.e_2 into(ImageView view) {
        P0.e_2 target = new P0.e_2(view);
        Object resource;
        try {
            resource = load();
        } catch (IOException | RuntimeException e) {
            z0.q_2 failure = new z0.q_2("Failed to load resource", e);
            for (O0.e_2 listener : listeners) listener.b(failure, model, target, true);
            return target;
        }
        boolean handled = false;
        for (O0.e_2 listener : listeners) handled |= listener.a(resource, model, target, x0.a_2.LOCAL, true);
        if (!handled) view.setImageDrawable((Drawable) resource);
        return target;
    }

    private Object load() throws IOException {
        Object width = get("overrideWidth"), height = get("overrideHeight");
        x0.h_2 options = new x0.h_2();
        Registry registry = glide.getRegistry();
        try (InputStream stream = context.getContentResolver().openInputStream((Uri) model)) {
            for (Registry.Entry decoder : registry.decoders) {
                if (!decoder.from().isAssignableFrom(InputStream.class)) continue;
                for (Registry.Entry transcoder : registry.transcoders) {
                    if (!transcoder.from().isAssignableFrom(decoder.to()) || !transcodeClass.isAssignableFrom(transcoder.to())) continue;
                    x0.j_2 decode = (x0.j_2) decoder.component();
                    if (!decode.b(stream, options)) continue;
                    z0.v_2 decoded = decode.a(stream,
                        width != null ? (int) width : Integer.MIN_VALUE, height != null ? (int) height : Integer.MIN_VALUE, options);
                    return ((L0.e_2) transcoder.component()).a(decoded, options).get();
                }
            }
        }
        throw new IOException("No decoder and transcoder from " + model + " to " + transcodeClass.getName());
    }
}
