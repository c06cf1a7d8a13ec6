package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Stand-in for Qiyu's image loader hook (com.qiyukf, not served here): the app loads its pictures. */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
