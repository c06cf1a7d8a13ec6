package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/** Stand-in for XPopup's dialog: a full-screen window holding one popup. */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context, BasePopupView popupView) {
        super(context);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(popupView.frame);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(popupView.popupInfo.dismissOnBackPressed);
        setOnDismissListener(d -> popupView.dialog = null);
    }
}
