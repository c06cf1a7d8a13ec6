/*
 * Supplies fragments with a base layout holding the subclass layout and a loading overlay, plus
 * lazy loading driven by the visibility hint. onCreateView builds the views and sets isInit.
 * onViewCreated and setUserVisibleHint both call isCanLoadData, which runs initView and loadData
 * once the view exists and the hint is true. isLoad limits that to one run per view, and
 * onDestroyView clears both flags so a recreated view loads again. The loading methods share
 * loadView and loadAnimator, and isSuccess keeps the spinner and the plain failure text from
 * returning after a success.
 */
package com.garrario.library.base;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garrario.library.R;
import com.garrario.library.lifecycle.BasePresenter;
import com.garrario.library.view.LoadView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    public Context mContext;
    public Activity mActivity;
    public T mPersenter;
    public View mContentView;
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected boolean isSuccess = false;
    protected final String TAG = "BaseFragment";
    private LoadView loadView;
    public Fragment mFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_base, container, false);
        // The subclass layout is attached inside baseContentView of the base layout, while
        // container only supplies layout params because attach is false.
        LayoutInflater.from(getContext()).inflate(setContentView(), (ViewGroup) mContentView.findViewById(R.id.baseContentView));
        isInit = true;
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        mFragment = this;
        // Context, activity and presenter are set before isCanLoadData, so initView and loadData
        // can use them.
        mPersenter = getPersenter();
        isCanLoadData();
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected void loadData() {
    }

    public abstract T getPersenter();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Worked case: created with the hint false, onViewCreated reaches here and does nothing;
     * setUserVisibleHint(true) then runs initView and loadData and sets isLoad; a later false then
     * true returns at the isLoad check.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (isLoad) {
            return;
        }

        if (getUserVisibleHint()) {
            initView();
            loadData();
            isLoad = true;
        } else {
            if (isLoad) {
                //数据 刷新
                stopLoad();
            }
        }
    }

    protected void stopLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isSuccess is not reset here, so after one successful load loadStart stays a no-op for
        // the life of this fragment instance.
        isInit = false;
        isLoad = false;
        // The rotating icon belongs to the view being destroyed, so its endless animator is
        // stopped here.
        if (loadAnimator != null) loadAnimator.cancel();
    }

    protected void showToast(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected View getContentView() {
        return mContentView;
    }

    protected <T extends View> T findViewById(int viewId) {
        // Searches only mContentView, so it works only after onCreateView has set it; before that
        // getContentView returns null.
        return getContentView().findViewById(viewId);
    }

    protected int getColor(int id) {
        return getResources().getColor(id);
    }

    protected void finish() {
        // mActivity is set in onViewCreated, so this needs to run after that.
        mActivity.finish();
    }

    public void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }

    private ObjectAnimator loadAnimator;

    public void loadStart() {
        if (isSuccess)
            return;
        // The overlay is looked up only here, so until the first loadStart call loadSuccess and
        // both loadFailure overloads find loadView null and do nothing.
        loadView = findViewById(R.id.loadView);
        loadView.setVisibility(View.VISIBLE);
        TextView tv_msg = loadView.findViewById(R.id.tv_msg);
        tv_msg.setText("正在加载");
        ImageView mImageView = loadView.findViewById(R.id.iv_load);
        mImageView.setVisibility(View.VISIBLE);
        // Runs until loading ends or the view is destroyed; a new call replaces it.
        if (loadAnimator != null) loadAnimator.cancel();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mImageView, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        loadAnimator = animator;
    }

    public void loadSuccess() {
        //加载成功,肯定没数据错误
        if (loadView != null && loadView.getVisibility() != View.GONE) {
            ImageView mImageView = loadView.findViewById(R.id.iv_load);
            mImageView.clearAnimation();
            if (loadAnimator != null) loadAnimator.cancel();
            loadView.setVisibility(View.GONE);

            isSuccess = true;
        }
    }

    public void loadFailure() {
        // After a success this overload does nothing, while the String overload below still shows
        // its message.
        if (loadView != null && !isSuccess) {
            loadView.setVisibility(View.VISIBLE);
            ImageView mImageView = loadView.findViewById(R.id.iv_load);
            mImageView.clearAnimation();
            if (loadAnimator != null) loadAnimator.cancel();
            mImageView.setVisibility(View.GONE);
            TextView tv_msg = loadView.findViewById(R.id.tv_msg);
            tv_msg.setText("数据出错,点击重试");
            tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reruns loadData; the icon stays hidden unless loadData calls
                    // loadStart, which itself returns early once isSuccess is set.
                    loadData();
                }
            });
        }
    }

    public void loadFailure(String msg) {
        //加载失败,如果数据为空,显示提示数据
        if (loadView != null) {
            // Ignores isSuccess, so an empty-data message can cover the content even after a
            // success.
            loadView.setVisibility(View.VISIBLE);
            ImageView mImageView = loadView.findViewById(R.id.iv_load);
            mImageView.clearAnimation();
            if (loadAnimator != null) loadAnimator.cancel();
            mImageView.setVisibility(View.GONE);
            TextView tv_msg = loadView.findViewById(R.id.tv_msg);
            tv_msg.setText(msg);
            tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }
}
