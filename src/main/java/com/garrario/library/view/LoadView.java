/*
 * A RelativeLayout, meant as a loading overlay, that claims every touch its children leave
 * unhandled, so taps do not fall through to the views behind it.
 */
package com.garrario.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadView extends RelativeLayout {

    public LoadView(@NonNull Context context) {
        super(context);
    }

    public LoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the whole gesture, including the DOWN event, so the view also
        // receives the later MOVE and UP events.
        return true;
    }
}
