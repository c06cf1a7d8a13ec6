/*
 * Adapts the customer-service SDK's image loader to Glide. It offers a blocking load that returns
 * the bitmap or null, and an async load that reports to an optional listener. Both loads map sizes
 * through size(), so a width or height of 0 or less asks for the picture's own size.
 */
package com.altebex.game.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the customer-service SDK's pictures through the app's Glide. A size of 0 or less means the
 * picture's own size.
 */
public class GlideImageLoaderC implements UnicornImageLoader {
    private final Context context;

    public GlideImageLoaderC(Context context) {
        // The application context ties the requests to the app's lifecycle instead of a screen's,
        // so loads are not cancelled when an activity stops.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            // submit().get() blocks the calling thread until the load finishes. Any failure
            // returns null, including Glide's refusal to block the main thread.
            return Glide.with(context).asBitmap().load(uri).submit(size(width), size(height)).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        // A CustomTarget with fixed sizes is used because there is no view to measure.
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // The SDK gets no throwable describing the failure.
                    listener.onLoadFailed(null);
                }
            }

            // Nothing here holds the bitmap, so there is nothing to release when Glide clears it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * For example, size(0) and size(-1) give Target.SIZE_ORIGINAL, while size(120) stays 120.
     */
    private static int size(int size) {
        return size > 0 ? size : Target.SIZE_ORIGINAL;
    }
}
