/*
 * Glide transcoder that renders a decoded SVG into a Picture and returns it as a PictureDrawable
 * resource.
 */
package com.mivelio.www;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // The cast assumes the resource holds an SVG. The Picture it renders is wrapped as-is.
        SVG svg = (SVG) toTranscode.get();
        // The picture's size comes from the document, including any width and height the decoder
        // set from the target size.
        android.graphics.Picture picture = svg.renderToPicture();
        android.graphics.drawable.PictureDrawable pictureDrawable =
            new android.graphics.drawable.PictureDrawable(picture);
        return new SimpleResource(pictureDrawable);
    }
}
