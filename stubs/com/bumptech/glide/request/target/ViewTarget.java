// Stand-in for Glide's ViewTarget.
package com.bumptech.glide.request.target;

import android.view.View;

public class ViewTarget implements Target {
    private final View view;

    /**
     * Concrete and never sized here; Glide's ViewTarget is abstract and measures its view.
     */
    public ViewTarget(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
