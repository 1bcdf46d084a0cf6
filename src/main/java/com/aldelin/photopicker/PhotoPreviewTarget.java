/*
 * Receives one image load for a preview page and switches which of three views is visible. The
 * progress view shows while loading, the photo view when the bitmap arrives, and the error text on
 * failure. Each callback sets all three views, so exactly one is visible after it runs.
 */
package com.aldelin.photopicker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rey.material.widget.ProgressView;

class PhotoPreviewTarget extends SimpleTarget {

    final TextView errorView;

    final PhotoView photoView;

    final ProgressView progressView;

    final PhotoPreviewActivity.SamplePagerAdapter adapter;

    PhotoPreviewTarget(PhotoPreviewActivity.SamplePagerAdapter damnAdapter,
                       ProgressView progressView, TextView errorView, PhotoView photoView) {
        this.adapter = damnAdapter;
        this.progressView = progressView;
        this.errorView = errorView;
        this.photoView = photoView;
    }

    /**
     * Hides the progress and error views before showing the bitmap; the animation argument is not
     * used.
     */
    public void showImage(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        errorView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        photoView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.INVISIBLE);
    }

    /**
     * The raw target type means the loaded resource must be a Bitmap, or the cast throws.
     */
    @Override public void onResourceReady(Object o, GlideAnimation bm) {
        showImage((Bitmap) o, bm);
    }
}
