package com.mivelio.www;

import F0.i_2;

import U0.g_2;

import x0.h_2;

import z0.v_2;

public class SvgDrawableTranscoder implements L0.e_2 {
    @Override
    public v_2 a(v_2 toTranscode, h_2 options) {
        // The cast assumes the resource holds g_2. The Picture from k() is wrapped as-is.
        g_2 svg = (g_2) toTranscode.get();
        android.graphics.Picture picture = svg.k();
        android.graphics.drawable.PictureDrawable pictureDrawable =
            new android.graphics.drawable.PictureDrawable(picture);
        return new i_2(pictureDrawable);
    }
}
