package com.mivelio.www;

import M0.a_2;

import U0.g_2;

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
            .b(InputStream.class, g_2.class, new SvgDecoder())
            // 2. The transcoder that actually converts the SVG into a Drawable
            .register(g_2.class, PictureDrawable.class, new SvgDrawableTranscoder());
    }
}
