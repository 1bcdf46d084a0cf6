/*
 * Glide target for one navigation image. When the bitmap arrives, it is written to iconFile
 * through the service's saveBitmap, and imageUrl is reported through onImageLoaded only if the
 * write succeeds.
 */
package com.aldelin.linkage.service;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

class NavigationImageTarget extends SimpleTarget<Bitmap> {

    final SelfParamsDealService service;
    final File iconFile;
    final String imageUrl;

    NavigationImageTarget(SelfParamsDealService service, File iconFile, String imageUrl) {
        this.service = service;
        this.iconFile = iconFile;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (resource != null) {
            boolean saved = service.saveBitmap(iconFile, resource);
            // A failed write reports nothing, so the service's pending URL list stays set and a
            // later image can still commit it.
            if (saved) {
                service.onImageLoaded(imageUrl);
            }
        }
    }
}
