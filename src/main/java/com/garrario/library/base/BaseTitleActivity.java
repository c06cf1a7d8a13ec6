/*
 * Adds a title bar to the base screen: after the base onCreate finishes, it looks up the bar's
 * views, shows or hides the bar from getTitleName and shows a right-hand text button when
 * getRightText is non-empty. Taps on that button go to a listener the subclass registers.
 */
package com.garrario.library.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrario.library.R;
import com.garrario.library.lifecycle.BasePresenter;

public abstract class BaseTitleActivity<T extends BasePresenter> extends BaseActivity<T> {

    private RelativeLayout titleLayout;
    private TextView tvTitle, tvRight;
    private ImageView ivRight;
    private OnRightClickListener onRightClickListener;

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already run initView, initData and loadData, so the title fields
        // are still null during those hooks.
        super.onCreate(savedInstanceState);
        titleLayout = findViewById(R.id.title_layout);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);

        //设置title
        if (getTitleName() == null) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(getTitleName());
        }

        // The default getRightText returns an empty string, so the button is wired only when a
        // subclass overrides it.
        if (!TextUtils.isEmpty(getRightText())) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getRightText());
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be registered after onCreate;
                    // with none set, taps do nothing.
                    if (onRightClickListener != null) {
                        onRightClickListener.onClick();
                    }
                }
            });
        }

    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public String getRightText() {
        return "";
    }

    public abstract String getTitleName();
}
