/*
 * Gives each screen a shared frame: a base layout with a content container and a loading overlay,
 * into which the subclass's own layout is inflated. onCreate drives a fixed sequence of subclass
 * hooks. The loading methods switch the overlay between a spinning icon, hidden, and a tappable
 * message that reruns loadData. The rotation runs on one ObjectAnimator kept in loadAnimator,
 * which every state change and onDestroy cancel. Helper overloads wrap startActivity with Intents
 * built from a class or a context.
 */
package com.garrario.library.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrario.library.R;
import com.garrario.library.lifecycle.BasePresenter;
import com.garrario.library.utils.StateBarUtils;

/**
 * T is the presenter type returned once by getPersenter and kept in mPersenter.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    private View loadView;
    public BaseActivity mActivity;
    public Context mContext;
    public T mPersenter;
    public FrameLayout mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(R.layout.activity_base);
        // baseContentView is the container the subclass layout is inflated into below, and
        // mContentView gives subclasses that parent.
        mContentView = (FrameLayout) findViewById(R.id.baseContentView);
        loadView = findViewById(R.id.loadView);
        // With isShowLoad false the overlay is hidden before any content shows; otherwise it keeps
        // whatever visibility the base layout gives it.
        if (!isShowLoad()) {
            loadView.setVisibility(View.GONE);
        }
        StateBarUtils.initStateBar(this);
        // Passing mContentView as root attaches the inflated layout to it, so the subclass's views
        // exist before initView runs.
        LayoutInflater.from(this).inflate(getContentView(), mContentView);
        // Hooks run in this order: presenter, then initView with the saved state, then initData,
        // then loadData, which is also what a retry tap calls.
        mPersenter = getPersenter();
        initView(savedInstanceState);
        initData();
        loadData();
    }

    public boolean isShowLoad() {
        return true;
    }

    public abstract int getContentView();

    public abstract T getPersenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void loadData();

    public void onBack(View v) {
        finish();
    }

    protected int getResColor(int id) {
        return getResources().getColor(id);
    }

    public void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }

    /**
     * finish runs right after the launch is requested, so this screen leaves the back stack.
     */
    public void startActivityAndFinish(Class c) {
        startActivity(new Intent(mContext, c));
        mActivity.finish();
    }

    public void startActivity(Class c, int requestCode) {
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(new Intent(mContext, c), requestCode);
    }

    public void startActivity(Context context) {
        // Starts another instance of this activity's own runtime class, with the given context
        // used to build the Intent.
        startActivity(new Intent(context, mActivity.getClass()));
    }

    public void startActivity(Context context, Class c) {
        startActivity(new Intent(context, c));
    }

    private ObjectAnimator loadAnimator;

    /**
     * Shows the overlay with a fixed loading text and makes the icon visible again, since the
     * failure methods hide it.
     */
    public void statLoad() {
        //加载动画
        loadView.setVisibility(View.VISIBLE);
        TextView tv_msg = loadView.findViewById(R.id.tv_msg);
        tv_msg.setText("正在加载");
        ImageView mImageView = loadView.findViewById(R.id.iv_load);
        mImageView.setVisibility(View.VISIBLE);
        // One full turn per second, repeated forever, with a linear interpolator because null is
        // passed; it runs until loading ends or the screen is destroyed, and a new call replaces it.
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
        if (loadView != null) {
            ImageView mImageView = loadView.findViewById(R.id.iv_load);
            // clearAnimation only stops view Animations, so the ObjectAnimator rotation needs its
            // own cancel on the next line.
            mImageView.clearAnimation();
            if (loadAnimator != null) loadAnimator.cancel();
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the String overload, this does not set the overlay visible, so the error text shows
     * only while the overlay is still visible, as it is after statLoad.
     */
    public void loadFailure() {
        if (loadView != null) {
            ImageView mImageView = loadView.findViewById(R.id.iv_load);
            mImageView.clearAnimation();
            if (loadAnimator != null) loadAnimator.cancel();
            mImageView.setVisibility(View.GONE);
            TextView tv_msg = loadView.findViewById(R.id.tv_msg);
            tv_msg.setText("数据出错,点击重试");
            // A tap reruns loadData but does not restart the spinner; the icon stays hidden unless
            // loadData calls statLoad.
            tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    public void loadFailure(String msg) {
        //加载失败,如果数据为空,显示提示数据
        if (loadView != null) {
            // Forcing the overlay visible lets the message appear even after loadSuccess hid it.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats without end, so it is cancelled here along with the screen.
        if (loadView != null) {
            ImageView mImageView = loadView.findViewById(R.id.iv_load);
            mImageView.clearAnimation();
            if (loadAnimator != null) loadAnimator.cancel();
        }
    }
}
