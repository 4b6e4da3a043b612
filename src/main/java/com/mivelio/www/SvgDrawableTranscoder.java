package com.mivelio.www;

import F0.i_2;

import com.caverock.androidsvg.SVG;

import x0.h_2;

import z0.v_2;

public class SvgDrawableTranscoder implements L0.e_2 {
    @Override
    public v_2 a(v_2 toTranscode, h_2 options) {
        // The cast assumes the resource holds an SVG. The Picture it renders is wrapped as-is.
        SVG svg = (SVG) toTranscode.get();
        android.graphics.Picture picture = svg.renderToPicture();
        android.graphics.drawable.PictureDrawable pictureDrawable =
            new android.graphics.drawable.PictureDrawable(picture);
        return new i_2(pictureDrawable);
    }
}
