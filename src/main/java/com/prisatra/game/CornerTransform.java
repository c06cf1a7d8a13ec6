/*
 * A Glide transformation that center-crops a bitmap into the requested size through a shader
 * matrix and draws it as a rounded rectangle. Corners flagged by setExceptCorner are then
 * repainted square. The flags are read each time transform runs and are part of the cache key, so
 * they should be set before the transformation is passed to a request.
 */
package com.prisatra.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A Glide transformation that crops a picture to its view and rounds its corners by radius px,
 * except the corners setExceptCorner marks (left top, right top, left bottom, right bottom).
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    /**
     * Index order is left top, right top, left bottom, right bottom.
     */
    private final boolean[] except = new boolean[4];

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        except[0] = leftTop;
        except[1] = rightTop;
        except[2] = leftBottom;
        except[3] = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap out = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // The larger ratio makes the picture cover the output fully. For a 200x100 source drawn
        // into 100x100, scale is max(0.5, 1) = 1 and the shift is (100 - 200) / 2 = -50 on x and 0
        // on y, so the middle square shows.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2, (outHeight - toTransform.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(out);
        // Rounds all four corners. A radius larger than half a side is clamped by Canvas, which
        // can give a pill or oval shape.
        canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
        // the excepted corners are drawn square over the rounded ones
        float w = outWidth / 2f, h = outHeight / 2f;
        for (int i = 0; i < 4; i++) {
            if (except[i]) {
                // Even indexes sit on the left and indexes below 2 sit on top. For example, i = 1
                // gives left w, top 0, which is the right-top quadrant. Each quadrant is painted
                // in full with the same shader, which squares off its corner.
                float left = i % 2 == 0 ? 0 : w, top = i < 2 ? 0 : h;
                canvas.drawRect(left, top, left + w, top + h, paint);
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and the four flags are in the key, so results with different settings are not
        // shared in Glide's disk cache.
        messageDigest.update(("CornerTransform" + radius + except[0] + except[1] + except[2] + except[3]).getBytes());
    }
}
