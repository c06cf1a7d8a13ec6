package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's popup attached to the atView: below it (or above it for Top), at its left
 * edge, no wider than getMaxWidth() when that is set.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams placement() {
        int width = getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            params.leftMargin = at[0] + popupInfo.offsetX;
            params.topMargin = popupInfo.position == PopupPosition.Top ? Math.max(0, at[1] - popupInfo.atView.getHeight())
                    : at[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        }
        return params;
    }
}
