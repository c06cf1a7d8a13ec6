/*
 * A TextView with a GradientDrawable background built from custom XML attributes: a solid colour
 * or a two-colour linear gradient, corner radius and an optional border. Unlike RoundLinearLayout,
 * every setter stores its value in a field and calls setDeawable, which rebuilds a new drawable
 * from all the fields. So each change combines with the rest of the current state.
 */
package com.garrario.library.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.garrario.library.R;

public class RoundTextView extends AppCompatTextView {

    private int rtvBgColor;
    private int rtvBorderColor;
    private int rtvBorderWidth;
    private float rtvRadius;

    private int rtvGradientStartColor;
    private int rtvGradientEndColor;
    private boolean rtvGradientEnabled = false;
    private int rtvGradientType;

    /**
     * This constructor skips init, so no background is built until a setter calls setDeawable.
     */
    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray rattr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundTextView, defStyle, 0);
        // Defaults match RoundLinearLayout: no border, black border colour, square corners, white
        // background, gradient off with white ends.
        if (rattr != null) {
            rtvBorderWidth = rattr.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
            rtvBorderColor = rattr.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.BLACK);
            rtvRadius = rattr.getDimension(R.styleable.RoundTextView_rtvRadius, 0.00F);
            rtvBgColor = rattr.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE);

            rtvGradientEnabled = rattr.getBoolean(R.styleable.RoundTextView_rtvGradientEnabled, false);
            rtvGradientStartColor = rattr.getColor(R.styleable.RoundTextView_rtvGradientStart, Color.WHITE);
            rtvGradientEndColor = rattr.getColor(R.styleable.RoundTextView_rtvGradientEnd, Color.WHITE);
            rtvGradientType = rattr.getInteger(R.styleable.RoundTextView_rtvGradientType, 0);

            rattr.recycle();
            setDeawable();
        }
    }

    /**
     * A new drawable is made on each call, so nothing from an earlier background survives except
     * what the fields hold.
     */
    private void setDeawable() {
        GradientDrawable gd = new GradientDrawable();
        if (rtvGradientEnabled) {
            gd.setColors(new int[]{rtvGradientStartColor, rtvGradientEndColor});
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Only codes 0, 1 and 2 set a direction; any other value, including 3, keeps the
            // default top-to-bottom.
            if (rtvGradientType == 0) {
                gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else if (rtvGradientType == 1) {
                gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            } else if (rtvGradientType == 2) {
                gd.setOrientation(GradientDrawable.Orientation.TL_BR);

            }
        } else {
            gd.setColor(rtvBgColor);
        }
        gd.setCornerRadius(rtvRadius);
        // A zero width, whether default or set by setBackgroungColor, hides the border whatever
        // its colour.
        if (rtvBorderWidth > 0) {
            gd.setStroke(rtvBorderWidth, rtvBorderColor);
        }
        setBackground(gd);
    }

    /**
     * Turning the gradient on reuses the stored start and end colours, both white if none were
     * set.
     */
    public void setGraEnable(boolean enable) {
        rtvGradientEnabled = enable;
        setDeawable();
    }

    public void setGraColor(@ColorInt int startColor, @ColorInt int endColor) {
        // Switching the gradient on here makes the new colours show at once, even if it was off.
        rtvGradientEnabled = true;
        rtvGradientStartColor = startColor;
        rtvGradientEndColor = endColor;
        setDeawable();
    }

    /**
     * Clears the gradient and the border width as well, so a later setBorderColor(int) shows
     * nothing until a width is set again.
     */
    public void setBackgroungColor(@ColorInt int color) {
        rtvBgColor = color;
        rtvGradientEnabled = false;
        rtvBorderWidth = 0;
        setDeawable();
    }

    public void setCornerRadius(float radius) {
        rtvRadius = radius;
        setDeawable();

    }

    public void setBorderColor(@ColorInt int color) {
        // Keeps the current width, so the border appears only if that width is above zero.
        rtvBorderColor = color;
        setDeawable();

    }

    /**
     * 设置边框颜色和宽度
     *
     * @param color
     * @param width
     */
    public void setBorderColor(@ColorInt int color, int width) {
        rtvBorderColor = color;
        // Width is in pixels, as getDimensionPixelSize reads it from XML.
        rtvBorderWidth = width;
        setDeawable();

    }
}
