/*
 * Static helpers that start Glide image loads into an ImageView: plain, with a placeholder,
 * circle-cropped, or with rounded corners after a center-crop or fit-center. Every request is
 * started with the application object BaseApp.instance rather than the view's Activity, so loads
 * follow the application's lifecycle.
 */
package com.garrario.library.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrario.library.base.BaseApp;

/**
 * Glide图片加载封装
 */
public class GlideUtils {

    public static void loadImg(Object url, ImageView img) {
        // The url is an Object because Glide's load accepts strings, URIs, files, resource ids and
        // more.
        Glide.with(BaseApp.instance).load(url).into(img);
    }

    public static void loadImg(Object url, ImageView img,int defaultId) {
        Glide.with(BaseApp.instance).load(url).placeholder(defaultId).into(img);
    }

    public static void loadCirleImg(Object url, ImageView img) {
        // CircleCrop crops to the largest centred circle, so non-square images lose their edges.
        Glide.with(BaseApp.instance)
                .load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(img);
    }

    public static void loadCirleImg(Object url, ImageView img,int radius) {
        // RoundedCorners takes its radius in pixels, so callers must convert dp first.
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius));
        // The transformations apply in order: the bitmap is cropped to fill the view first, then
        // its corners are rounded, so the rounding sits on the view's visible edges.
        requestOptions.transform(new CenterCrop(),new RoundedCorners(radius));
        Glide.with(BaseApp.instance)
                .load(url).apply(requestOptions)
                .into(img);
    }

    public static void loadCirleImg(Object url, ImageView img, int defaultIcon,int radius) {
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius));
        requestOptions.transform(new CenterCrop(),new RoundedCorners(radius));
        // Glide does not run transformations on the placeholder, so defaultIcon shows with square
        // corners while the image loads.
        Glide.with(BaseApp.instance)
                .load(url).placeholder(defaultIcon).apply(requestOptions)
                .into(img);
    }

    public static void loadCirleFImg(Object url, ImageView img, int radius) {
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius));
        // FitCenter keeps the whole image and may leave it smaller than the view, so the corners
        // are rounded on the scaled image, not on the view.
        requestOptions.transform(new FitCenter(),new RoundedCorners(radius));
        Glide.with(BaseApp.instance)
                .load(url).apply(requestOptions)
                .into(img);
    }


}
