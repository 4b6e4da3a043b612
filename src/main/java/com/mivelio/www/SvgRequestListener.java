package com.mivelio.www;

import P0.h_2;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import x0.a_2;

import z0.q_2;

public class SvgRequestListener implements O0.e_2 {
    @Override
    public boolean a(Object resource,
                           Object model,
                           h_2 target,
                           a_2 dataSource,
                           boolean isFirstResource) {
        // Assumes the loaded resource is a PictureDrawable; any other type throws
        // ClassCastException.
        return onPictureReady((PictureDrawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean b(q_2 e,
                           Object model,
                           h_2 target,
                           boolean isFirstResource) {
        // The target must wrap an ImageView, or the cast throws.
        ImageView imageView = (ImageView) ((P0.e_2) target).m();
        // Undoes the software layer a previous success may have set. Returning false, as in
        // onPictureReady, leaves the outcome to Glide.
        imageView.setLayerType(android.view.View.LAYER_TYPE_NONE, null);
        return false;
    }

    public boolean onPictureReady(PictureDrawable pictureDrawable,
                                  Object model,
                                  h_2 target,
                                  a_2 dataSource,
                                  boolean isFirstResource) {
        ImageView imageView = (ImageView) ((P0.e_2) target).m();

        // Avoid "Picture in hardware accelerated canvas" warnings
        imageView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
        return false; // let Glide set the drawable
    }
}
