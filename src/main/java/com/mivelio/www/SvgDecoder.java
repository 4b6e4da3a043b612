package com.mivelio.www;

import F0.i_2;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import x0.h_2;
import x0.j_2;

import z0.v_2;

public class SvgDecoder implements j_2 {

    @Override
    public v_2 a(Object source, int width, int height, h_2 options) throws IOException {
        // Any source other than an InputStream throws ClassCastException.
        InputStream stream = (InputStream) source;
        return decodeStream(stream, width, height, options);
    }

    @Override
    public boolean b(Object source, h_2 options) {
        InputStream stream = (InputStream) source;
        return acceptStream(stream, options);
    }

    public v_2 decodeStream(InputStream stream, int width, int height, h_2 options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(stream);
            // Integer.MIN_VALUE leaves that dimension as parsed.
            if (width != Integer.MIN_VALUE) svg.setDocumentWidth(width);
            if (height != Integer.MIN_VALUE) svg.setDocumentHeight(height);
            return new i_2(svg);
        } catch (SVGParseException e) {
            // Parse errors are rethrown as IOException, the checked type this method declares.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    public boolean acceptStream(InputStream stream, h_2 options) {
        // Accepts every stream without inspecting it.
        return true;
    }
}
