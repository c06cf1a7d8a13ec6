/*
 * A bottom popup that asks where a new avatar should come from. It reports 1 for the gallery row
 * and 2 for the camera row.
 */
package com.altebex.game.pop;

import android.content.Context;

import com.altebex.game.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Where a new avatar comes from: 1 the gallery, 2 the camera.
 */
public class SelecteChangeUserIcoPop extends BottomPopupView {
    private final OnSelecteListener listener;

    public interface OnSelecteListener {
        void onSelecte(int selecte);
    }

    public SelecteChangeUserIcoPop(Context context, OnSelecteListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_selecte_change_user_ico;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_tuku).setOnClickListener(v -> select(1));
        findViewById(R.id.tv_camera).setOnClickListener(v -> select(2));
        // Cancel only closes the popup and never calls the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * The popup is dismissed before the listener runs, so the listener may open the gallery or
     * camera over a closing popup.
     */
    private void select(int selecte) {
        dismiss();
        listener.onSelecte(selecte);
    }
}
