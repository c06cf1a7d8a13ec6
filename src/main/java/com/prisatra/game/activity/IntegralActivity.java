/*
 * Shows the user's points, a seven-column sign-in grid and a task list, and lets the user sign in,
 * claim task rewards or open task pages. Entry goes through toActivity, which sends logged-out
 * users to the auth login screen instead. The screen first paints from the cached user center;
 * loadData then asks the presenter for the task list and a fresh user center. Results arrive
 * through four observers, and each acts only on results carrying its own getNum() tag. Results
 * tagged 2 and 4 both lead to a new user-center request, and the tag-1 handler saves that user
 * center to the cache and repaints the points, grid and sign-in button.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.adapter.SigninAdapter;
import com.prisatra.game.adapter.TaskAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.SiginBean;
import com.prisatra.game.bean.TaskBean;
import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.IntegralRulePop;
import com.prisatra.game.presenter.IntegralPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;
import com.garrario.library.view.round.RoundTextView;

import java.util.List;

/**
 * 获取积分界面
 */
public class IntegralActivity extends BaseTitleActivity<IntegralPresenter> {

    /**
     * Logged-out callers never reach this screen; they get the auth login screen instead.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, IntegralActivity.class));
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_integral;
    }


    @Override
    public IntegralPresenter getPersenter() {
        return new IntegralPresenter(mActivity);
    }

    private RecyclerView mRecyclerView;
    private SigninAdapter signinAdapter;

    private RoundTextView mTvSignin;
    private TextView mTvIntegral;
    private RoundTextView mTvRule;
    private RecyclerView mTaskRecyclerView;
    private TaskAdapter taskAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvIntegral = findViewById(R.id.tv_integral);
        mTvRule = findViewById(R.id.tv_rule);
        mTvSignin = findViewById(R.id.tv_signin);
        mTaskRecyclerView = findViewById(R.id.task_recyclerView);

        // The sign-in grid is filled at once from a cached user center; without one it stays
        // empty until the user-center observer below fills it.
        signinAdapter = new SigninAdapter(R.layout.zdw_item_integral_sigin, 0, 0);
        // Seven columns, so the entries of the integral amount array wrap into rows of seven
        // cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        mRecyclerView.setAdapter(signinAdapter);
        if (MMkvUtils.getUserCenter()!=null){
            signinAdapter.setSigninData(MMkvUtils.getUserCenter().getSign_days(), MMkvUtils.getUserCenter().getSign_status());
            signinAdapter.setList(MMkvUtils.getUserCenter().getIntegral_amount_arr());
        }

        mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskAdapter = new TaskAdapter(R.layout.zdw_item_task);
        mTaskRecyclerView.setAdapter(taskAdapter);

        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .asCustom(new IntegralRulePop(mContext))
                        .show();
            }
        });

        mTvSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.communitySign();
            }
        });

        // Only taps on the state view of a task row do anything; other child clicks on the row are
        // ignored.
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_state) {
                TaskBean taskBean = (TaskBean) adapter.getItem(position);
                // Status 1 claims the reward for that task, passing its tid as a string. Status 0
                // opens a page only for tid 3 (share) and tid 4 (questionnaire). So tid 1 or 2
                // with status 0, or any task with another status, does nothing.
                if (taskBean.getTask_status() == 1) {
                    mPersenter.communityTaskReward(String.valueOf(taskBean.getTid()));
                } else if (taskBean.getTask_status() == 0 && taskBean.getTid() != 1 && taskBean.getTid() != 2) {
                    if (taskBean.getTid() == 3) {
                        H5Activity.ToActivity(mContext, H5Url.share, "邀请好友", true);
                    } else if (taskBean.getTid() == 4) {
                        H5Activity.ToActivity(mContext, H5Url.wenjuan, "问卷调查", true);
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<SiginBean>() {
            @Override
            public void onSuccess(BaseResult<SiginBean> result) {
                // The user center is requested again whether or not sign-in succeeded, so the
                // button and grid follow the server's sign status either way; only success shows a
                // toast.
                if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("签到成功");
                    }
                    mPersenter.userCenter();
                }
            }
        });
        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        // The cache is written first because the grid list below and iniViewData
                        // both read the user center back from MMkvUtils, not from this result.
                        MMkvUtils.saveUserCenter(result.getData());
                        // Posts an empty string on the up_data_center_info channel so other
                        // observers of that channel learn that the cached user center changed.
                        LiveDataBus.get().with("up_data_center_info").setValue("");
                        mTvIntegral.setText("" + result.getData().getIntegral());
                        signinAdapter.setSigninData(result.getData().getSign_days(), result.getData().getSign_status());
                        signinAdapter.setList(MMkvUtils.getUserCenter().getIntegral_amount_arr());

                        iniViewData();
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<TaskBean>>() {
            @Override
            public void onSuccess(BaseResult<List<TaskBean>> result) {
                if (result.getNum() == 3) {
                    if (result.isOk()) {
                        taskAdapter.setList(result.getData());
                    }
                }
            }
        });

        // A successful result tagged 4 reloads both the task list and the user center, so task
        // statuses and the points total are fetched again.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 4) {
                    if (result.isOk()) {
                        mPersenter.communityNewbieTasklist();
                        mPersenter.userCenter();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        mPersenter.communityNewbieTasklist();
        mPersenter.userCenter();
        // Paints from whatever user center is cached now; the requests above repaint once the
        // user-center reply arrives.
        iniViewData();
    }

    /**
     * Does nothing when logged out or before a user center is cached. Sign-in status 1 means today
     * is done, so the button is disabled and greyed out.
     */
    private void iniViewData() {
        // Both checks are needed because getUserCenter() is read again on each line below, and a
        // null cache would fail at the first getIntegral() call.
        if (MMkvUtils.isLogin() && MMkvUtils.getUserCenter() != null) {
            mTvIntegral.setText("" + MMkvUtils.getUserCenter().getIntegral());
            if (MMkvUtils.getUserCenter().getSign_status() == 1) {
                mTvSignin.setText("今日已签到");
                mTvSignin.setEnabled(false);
                mTvSignin.setBackgroungColor(ResCompat.getColor(R.color.c_ba));
            } else {
                mTvSignin.setText("立即签到");
                mTvSignin.setEnabled(true);
                mTvSignin.setBackgroungColor(ResCompat.getColor(R.color.c_FF5353));
            }
        }
    }

    @Override
    public String getTitleName() {
        return "获得积分";
    }


    @Override
    public void initData() {

    }


}
