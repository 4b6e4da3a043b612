package com.mivelio.www;

import M0.a_2;

import com.caverock.androidsvg.SVG;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

public class SvgModule extends a_2 {
    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(Context context, Glide glide,
                  Registry registry) {
        // 1. Tell Glide how to read an InputStream as an SVG
        registry
            .b(InputStream.class, SVG.class, new SvgDecoder())
            // 2. The transcoder that actually converts the SVG into a Drawable
            .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
    }
}
