/*
 * A LinearLayout whose background is a GradientDrawable built from custom XML attributes: a solid
 * colour or a two-colour linear gradient, plus corner radius and an optional border. The
 * background is built once in init, from the two constructors that receive attributes; the public
 * setters then edit whichever GradientDrawable is the current background.
 */
package com.garrario.library.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.garrario.library.R;

public class RoundLinearLayout extends LinearLayout {


    /**
     * These fields hold the values read from XML; only the border width is read again after init.
     */
    private int rBgColor;
    private int rBorderColor;
    private int rBorderWidth;
    private float rRadius;

    private int rGradientEndColor;
    private int rGradientStartColor;
    private boolean rGradientEnabled = false;
    private int rGradientType;

    /**
     * This constructor skips init, so a layout made in code gets no rounded background.
     */
    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Theme attributes and defStyle fill in values the XML leaves out; the array is recycled
        // once every value is read.
        TypedArray rattr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundLinearLayout, defStyle, 0);
        if (rattr != null) {
            // Defaults without XML: no border, black border colour, square corners, white
            // background.
            rBorderWidth = rattr.getDimensionPixelSize(R.styleable.RoundLinearLayout_rBorderWidth, 0);
            rBorderColor = rattr.getColor(R.styleable.RoundLinearLayout_rBorderColor, Color.BLACK);
            rRadius = rattr.getDimension(R.styleable.RoundLinearLayout_rRadius, 0);
            rBgColor = rattr.getColor(R.styleable.RoundLinearLayout_rBgColor, Color.WHITE);

            rGradientEnabled = rattr.getBoolean(R.styleable.RoundLinearLayout_rGradientEnabled, false);
            rGradientStartColor = rattr.getColor(R.styleable.RoundLinearLayout_rGradientStart, Color.WHITE);
            rGradientEndColor = rattr.getColor(R.styleable.RoundLinearLayout_rGradientEnd, Color.WHITE);
            // Gradient direction code: 0 left-to-right, 1 right-to-left, 2 top-left to
            // bottom-right, 3 top-to-bottom.
            rGradientType = rattr.getInteger(R.styleable.RoundLinearLayout_rGradientType, 0);

            rattr.recycle();
            GradientDrawable gd = new GradientDrawable();
            if (rGradientEnabled) {
                gd.setColors(new int[]{rGradientStartColor, rGradientEndColor});
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Any other code keeps the GradientDrawable default, top-to-bottom.
                if (rGradientType == 0) {
                    gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else if (rGradientType == 1) {
                    gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                } else if (rGradientType == 2) {
                    gd.setOrientation(GradientDrawable.Orientation.TL_BR);
                } else if (rGradientType == 3) {
                    gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

                }
            } else {
                // Without the gradient the solid colour is used; gradient start and end colours
                // are ignored.
                gd.setColor(rBgColor);
            }
            gd.setCornerRadius(rRadius);
            // A border is drawn only when its width is above zero, so the border colour alone has
            // no effect.
            if (rBorderWidth > 0) {
                gd.setStroke(rBorderWidth, rBorderColor);
            }
            setBackground(gd);
        }
    }

    public void setBackgroungColor(@ColorInt int color) {
        // The cast throws if another kind of drawable was set as background; with none, a new
        // plain drawable starts with square corners.
        GradientDrawable gd = (GradientDrawable) getBackground();
        if (gd == null) {
            gd = new GradientDrawable();
        }
        // Setting a solid colour replaces any gradient colours on the drawable.
        gd.setColor(color);
        setBackground(gd);
    }

    public void setCornerRadius(float radius) {
        // Only the radius changes; colours and border stay as they were.
        GradientDrawable gd = (GradientDrawable) getBackground();
        if (gd == null) {
            gd = new GradientDrawable();
        }
        gd.setCornerRadius(radius);
        setBackground(gd);
    }

    /**
     * The stroke uses the width read from XML.
     */
    public void setBorderColor(@ColorInt int color) {
        GradientDrawable gd = (GradientDrawable) getBackground();
        if (gd == null) {
            gd = new GradientDrawable();
        }
        // rBorderWidth is set only in init, so this keeps the width from XML.
        gd.setStroke(rBorderWidth, color);
        setBackground(gd);
    }
}
