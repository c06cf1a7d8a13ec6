package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's popup base. The layout of getImplLayoutId() is inflated and onCreate() runs
 * once, on the first show; the popup then sits in a FullScreenDialog, placed by its kind (centre,
 * bottom, below or beside the anchor, or at the given offsets) over an optional shadow that
 * dismisses it when touched.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleObserver {
    public FullScreenDialog dialog;
    public PopupInfo popupInfo = new PopupInfo();
    final FrameLayout frame;
    private boolean created;

    public static class PopupInfo {
        public View atView;
        public Boolean hasShadowBg = true;
        public PopupPosition position;
        public int offsetX;
        public int offsetY;
        public Boolean dismissOnBackPressed = true;
        public Boolean dismissOnTouchOutside = true;
    }

    public BasePopupView(Context context) {
        super(context);
        frame = new FrameLayout(context);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    /**
     * The popup appears at once here, and dismiss closes it at once. The real XPopup animates
     * popups in and out.
     */
    public BasePopupView show() {
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
            created = true;
            onCreate();
        }
        if (dialog == null) {
            layoutInFrame();
            dialog = new FullScreenDialog(getContext(), this);
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

    /** Where the popup goes in its window; attached kinds override it. */
    protected FrameLayout.LayoutParams placement() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    private void layoutInFrame() {
        if (frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        frame.removeAllViews();
        View shadow = new View(getContext());
        shadow.setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        shadow.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams params = placement();
        if (this instanceof AttachPopupView && popupInfo.atView != null) {
            shadowParams.topMargin = params.topMargin;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setClickable(true);
        frame.addView(shadow, shadowParams);
        frame.addView(this, params);
    }
}
