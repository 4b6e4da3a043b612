/*
 * Glide decoder that parses an input stream into an AndroidSVG document and wraps it as a
 * resource. decode and handles cast the raw source to InputStream and forward to decodeStream and
 * acceptStream.
 */
package com.mivelio.www;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder {

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        return decodeStream(stream, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        InputStream stream = (InputStream) source;
        return acceptStream(stream, options);
    }

    public Resource decodeStream(InputStream stream, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(stream);
            // Integer.MIN_VALUE is Glide's original-size marker, so the document keeps its own
            // size in that dimension.
            if (width != Integer.MIN_VALUE) svg.setDocumentWidth(width);
            if (height != Integer.MIN_VALUE) svg.setDocumentHeight(height);
            return new SimpleResource(svg);
        } catch (SVGParseException e) {
            // Parse errors become IOException, which Glide treats as a failed load.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    public boolean acceptStream(InputStream stream, Options options) {
        // Accepts every stream without reading it, so this decoder claims all InputStream sources
        // it is registered for.
        return true;
    }
}
