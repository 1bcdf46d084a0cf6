package com.aldelin.linkage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RemoteImageView that crops its picture to a circle, for user heads.
 */
public class RemoteCircleImageView extends RemoteImageView {

    public RemoteCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        transformation = new CircleCropTransformation(context);
    }
}
