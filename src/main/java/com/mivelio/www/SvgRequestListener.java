/*
 * Glide listener for PictureDrawable loads into an ImageView. A ready picture switches the view to
 * a software layer, and a failed load sets it back to no layer. Both handlers return false, so
 * Glide still sets the drawable or error image itself. The target must be a ViewTarget over an
 * ImageView, or the casts throw.
 */
package com.mivelio.www;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class SvgRequestListener implements RequestListener {
    @Override
    public boolean onResourceReady(Object resource,
                           Object model,
                           Target target,
                           DataSource dataSource,
                           boolean isFirstResource) {
        // Casts to PictureDrawable, so the request must transcode to that type, as SvgModule
        // registers.
        return onPictureReady((PictureDrawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException e,
                           Object model,
                           Target target,
                           boolean isFirstResource) {
        ImageView imageView = (ImageView) ((ViewTarget) target).getView();
        // Undoes the software layer that an earlier successful load may have set on this view.
        imageView.setLayerType(android.view.View.LAYER_TYPE_NONE, null);
        return false;
    }

    public boolean onPictureReady(PictureDrawable pictureDrawable,
                                  Object model,
                                  Target target,
                                  DataSource dataSource,
                                  boolean isFirstResource) {
        ImageView imageView = (ImageView) ((ViewTarget) target).getView();

        // Avoid "Picture in hardware accelerated canvas" warnings
        imageView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
        return false; // let Glide set the drawable
    }
}
