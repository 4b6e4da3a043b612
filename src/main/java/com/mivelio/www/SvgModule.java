package com.mivelio.www;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide,
                  Registry registry) {
        // 1. Tell Glide how to read an InputStream as an SVG
        registry
            .append(InputStream.class, SVG.class, new SvgDecoder())
            // 2. The transcoder that actually converts the SVG into a Drawable
            .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
    }
}
