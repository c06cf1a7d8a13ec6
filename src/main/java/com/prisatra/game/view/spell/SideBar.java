/*
 * Draws 27 index labels in equal cells down the view and maps a touch's y to one of them, calling
 * the registered callback only when the touched label changes; selected holds the last reported
 * index through one gesture and is reset when the gesture ends.
 */
package com.prisatra.game.view.spell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z and # index down the side of a grouped list: touching or sliding over a letter reports
 * its index and the letter.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnStrSelectCallBack callBack;
    private int selected = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits half a cell plus half the text size below the cell top, roughly
            // centring the label: on a 540 px view each cell is 20 px, so with 22 px text label 0
            // is drawn at y 21.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            return true;
        }
        // Example: height 540 and y 110 give 110 / 540 * 27 = 5.5, so index 5, "F"; a y above or
        // below the view clamps to the first or last label.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        if (index != selected && callBack != null) {
            callBack.onSelectStr(index, LETTERS[index]);
        }
        selected = index;
        return true;
    }

    public interface OnStrSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
