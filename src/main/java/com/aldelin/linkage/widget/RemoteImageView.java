/*
 * Loads a picture by URI through Glide into this view, using the stored default and error
 * resources and an optional transformation. An empty URI skips Glide and shows the default image.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * An ImageView that loads its picture from a URL, showing the default image while loading and the
 * error image when loading fails.
 */
public class RemoteImageView extends ImageView {
    private int defaultImageRes;
    private int errorImageRes;
    /**
     * Package-visible so RemoteCircleImageView can set a circle crop in its constructor; when it
     * is null no transform is applied.
     */
    BitmapTransformation transformation;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResource(int resId) {
        defaultImageRes = resId;
    }

    public void setErrorImageResource(int resId) {
        errorImageRes = resId;
    }

    public void setImageUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            // Cancels any load still pending for this view, so a late result cannot replace the
            // default image.
            Glide.clear(this);
            setImageResource(defaultImageRes);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(getContext()).load(uri)
                .placeholder(defaultImageRes).error(errorImageRes);
        if (transformation != null) {
            request = request.bitmapTransform(transformation);
        }
        request.into(this);
    }
}
