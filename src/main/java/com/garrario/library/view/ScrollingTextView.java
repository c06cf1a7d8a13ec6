/*
 * A TextView that always reports itself as focused, so a marquee set in its layout keeps scrolling
 * without real focus. Losing focus, in the view or in its window, is never passed to TextView, so
 * nothing the framework does on focus loss, such as stopping the marquee, runs.
 */
package com.garrario.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        // TextView starts its marquee only when it is focused or selected, so this makes the
        // marquee run while another view holds focus.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Only gaining focus reaches TextView; losing focus is dropped so the marquee is not
        // stopped.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // The same applies when the window loses focus, for example under a dialog.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
