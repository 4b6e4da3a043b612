// Stand-in for Braze's push payload: the context, title and text of one push.
package com.braze.models.push;

import android.content.Context;

public class BrazeNotificationPayload {
    private final Context context;
    private final String titleText, contentText;

    public BrazeNotificationPayload(Context context, String titleText, String contentText) {
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public Context getContext() { return context; }
    public String getTitleText() { return titleText; }
    public String getContentText() { return contentText; }
}
