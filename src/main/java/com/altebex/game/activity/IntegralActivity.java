/*
 * Task screen for earning points: it shows the daily check-in strip, the point balance and a list
 * of tasks, each with an action button. Data comes from presenter requests whose replies four
 * observers sort by result number: 1 is the check-in page, 2 the task center, 3 the server task
 * list, and 4 to 7 outcomes of later actions. The task list is rebuilt on each task-center reply
 * from two locally made recharge tasks plus the server list. The check-in reward label needs both
 * the check-in page and the task-center reply, which may arrive in either order.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.adapter.IntegralSigninAdapter;
import com.altebex.game.adapter.TaskAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.altebex.game.bean.CommunityNewbieTasklistBean;
import com.altebex.game.bean.CommunityTaskBean;
import com.altebex.game.bean.SigninBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.altebex.game.pop.SigninTipPop;
import com.altebex.game.pop.TaskKnowBtGamepop;
import com.altebex.game.pop.TaskKnowZkGamepop;
import com.altebex.game.pop.TaskPayPop;
import com.altebex.game.presenter.IntegralPresenter;
import com.prisatra.game.activity.AuthLoginActivity;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;
import com.garrario.library.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 任务赚金
 */
public class IntegralActivity extends BaseTitleActivity<IntegralPresenter> {

    private RecyclerView mSigninRecyclerview;
    private TextView mTvContinuedDays;
    private TextView mTvSignedDays;
    private RecyclerView mTaskRecyclerView;
    private TextView mTvIntegral;
    private RoundTextView mTvSignin;
    private TextView mTvSignIntegral;
    private ImageView mIvTip;

    private IntegralSigninAdapter signinAdapter;

    private TaskAdapter taskAdapter;

    /**
     * Shared by the task-center observer, which clears it and adds the two local recharge tasks,
     * and the task-list observer, which appends server tasks and hands the list to the adapter.
     */
    private List<CommunityNewbieTasklistBean> taskList = new ArrayList<>();

    /**
     * Today's check-in reward as a string; empty or null means no check-in page reply has been
     * applied since the screen opened or since the last check-in.
     */
    private String sign_integral;
    /**
     * Task center's sign_status as a string, "1" meaning already checked in today; the check-in
     * page observer reads it to choose the "today" or "tomorrow" label.
     */
    private String sign_status;

    /**
     * Logged-out users are sent to the login screen instead.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, IntegralActivity.class));
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    @Override
    public void initData() {
        // Fills the balance from local storage before any request replies.
        initIntegral();
    }

    @Override
    public IntegralPresenter getPersenter() {
        return new IntegralPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSigninRecyclerview = (RecyclerView) findViewById(R.id.signin_recyclerview);
        mTvContinuedDays = (TextView) findViewById(R.id.tv_continued_days);
        mTvSignedDays = (TextView) findViewById(R.id.tv_signed_days);
        mTaskRecyclerView = (RecyclerView) findViewById(R.id.task_recyclerView);
        mTvIntegral = (TextView) findViewById(R.id.tv_integral);
        mTvSignin = (RoundTextView) findViewById(R.id.tv_signin);
        mTvSignIntegral = (TextView) findViewById(R.id.tv_sign_integral);
        mIvTip = (ImageView) findViewById(R.id.iv_tip);

        //设置签到
        signinAdapter = new IntegralSigninAdapter(R.layout.item_signin);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal layout lets the check-in days scroll as one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSigninRecyclerview.setLayoutManager(manager);
        mSigninRecyclerview.setAdapter(signinAdapter);

        //设置任务
        taskAdapter = new TaskAdapter(R.layout.item_integral_task);
        mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTaskRecyclerView.setAdapter(taskAdapter);

        mTvSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the task center reports sign_status 1 the button is disabled, so a second
                // tap on the same day is blocked on screen.
                mPersenter.communitySign();
            }
        });

        mIvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .atView(mIvTip)
                        .hasShadowBg(false)
                        .asCustom(new SigninTipPop(mContext))
                        .show();
            }
        });

        findViewById(R.id.tv_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntegralShopActivity.class);
            }
        });

        taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the status button of a row reacts. Dispatch goes by tid, then task_status,
                // where "0" starts the task and "1" claims its reward; for example tid "5" with
                // status "1" calls communityTaskReward, while tid "0" with status "0" shows the
                // recharge popup in mode 0.
                if (view.getId() == R.id.tv_task_status) {
                    CommunityNewbieTasklistBean item = (CommunityNewbieTasklistBean) adapter.getItem(position);
                    // Tids "0" and "-1" are the locally built recharge tasks; they only show a
                    // popup and never call the reward request here.
                    if ("0".equals(item.getTid())) {
                        //单日充值游戏任意金额即送
                        if ("0".equals(item.getTask_status())) {
                            new XPopup.Builder(mActivity)
                                    .asCustom(new TaskPayPop(mActivity, 0))
                                    .show();
                        }
                    } else if ("-1".equals(item.getTid())) {
                        //当日充值游戏满100元即送
                        if ("0".equals(item.getTask_status())) {
                            new XPopup.Builder(mActivity)
                                    .asCustom(new TaskPayPop(mActivity, -1))
                                    .show();
                        }
                    } else if ("5".equals(item.getTid())) {
                        // Tids "5" and "4" use different explanation popups, and the popup's
                        // callback reports the task finished to the server.
                        if ("0".equals(item.getTask_status())) {
                            new XPopup.Builder(mActivity)
                                    .asCustom(new TaskKnowZkGamepop(mActivity, new TaskKnowZkGamepop.OnCommunityFinishedTaskListener() {
                                        @Override
                                        public void onCommunityFinishedTask() {
                                            mPersenter.communityFinishedTask(item.getTid());
                                        }
                                    }))
                                    .show();
                        } else if ("1".equals(item.getTask_status())) {
                            mPersenter.communityTaskReward(item.getTid());
                        }

                    } else if ("4".equals(item.getTid())) {
                        if ("0".equals(item.getTask_status())) {
                            new XPopup.Builder(mActivity)
                                    .asCustom(new TaskKnowBtGamepop(mActivity, new TaskKnowBtGamepop.OnCommunityFinishedTaskListener() {
                                        @Override
                                        public void onCommunityFinishedTask() {
                                            mPersenter.communityFinishedTask(item.getTid());
                                        }
                                    }))
                                    .show();
                        } else if ("1".equals(item.getTask_status())) {
                            mPersenter.communityTaskReward(item.getTid());
                        }

                    } else {
                        //其他任务
                        if ("0".equals(item.getTask_status())) {
                            // Any other tid with status "0" opens the user profile screen.
                            UserCenterActivity.toActivity(mActivity);
                        } else if ("1".equals(item.getTask_status())) {
                            mPersenter.communityTaskReward(item.getTid());
                        }
                    }

                }
            }
        });


        mPersenter.observe(new LiveObserver<SigninBean>() {
            @Override
            public void onSuccess(BaseResult<SigninBean> result) {
                // Result 1 is the check-in page reply; a failed reply switches the whole screen to
                // the load-failure state.
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        loadSuccess();
                        if (result.getData().getSign_list() != null) {
                            signinAdapter.setList(result.getData().getSign_list());
                            // Scrolls to the last day so the newest entry is visible in the
                            // horizontal strip.
                            mSigninRecyclerview.scrollToPosition(signinAdapter.getData().size() - 1);
                            mTvContinuedDays.setText(result.getData().getContinued_days() + "");
                            mTvSignedDays.setText(result.getData().getSigned_days() + "");
                            sign_integral = result.getData().getSign_integral() + "";
                            // Sets the label only if the task-center reply has already arrived;
                            // otherwise that observer sets it. Example: sign_status "1" and
                            // sign_integral "10" give "明日+10" (tomorrow), any other status gives
                            // "今日+10" (today).
                            if (!TextUtils.isEmpty(sign_status)) {
                                if ("1".equals(sign_status)) {
                                    mTvSignIntegral.setText("明日+" + sign_integral);
                                } else {
                                    mTvSignIntegral.setText("今日+" + sign_integral);
                                }
                            }
                        }
                    } else {
                        loadFailure();
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<CommunityTaskBean>() {
            @Override
            public void onSuccess(BaseResult<CommunityTaskBean> result) {
                // Result 2 is the task-center reply; a failed reply is ignored and leaves the
                // current list and button state.
                if (result.getNum() == 2 && result.isOk()) {
                    // Clearing here drops the last round's tasks so the server list appended under
                    // result 3 is not doubled.
                    taskList.clear();
                    sign_status = result.getData().getSign_status() + "";
                    // The button is only ever disabled here and is not re-enabled anywhere in this
                    // screen.
                    if (result.getData().getSign_status() == 1) {
                        mTvSignin.setText("今日已签");
                        mTvSignin.setTextColor(ResCompat.getColor(R.color.white));
                        mTvSignin.setBackgroungColor(ResCompat.getColor(R.color.c_b5));
                        mTvSignin.setEnabled(false);
                        if (!TextUtils.isEmpty(sign_integral)) {
                            mTvSignIntegral.setText("明日+" + sign_integral);
                        }
                    } else {
                        if (!TextUtils.isEmpty(sign_integral)) {
                            mTvSignIntegral.setText("今日+" + sign_integral);
                        }
                    }
                    // The server task list is requested now, but only its reply (result 3) pushes
                    // taskList to the adapter, so the local tasks built below reach the screen
                    // together with that reply.
                    mPersenter.communityNewbieTasklist();
                    //本地追加两条充值任务，tid 分别为 0 和 -1

                    CommunityNewbieTasklistBean todayPayTask = new CommunityNewbieTasklistBean();
                    todayPayTask.setTask_name("单日充值游戏任意金额即送");
                    todayPayTask.setTid("0");
                    // Reward amounts for the local tasks are fixed strings, 50 and 200, not read
                    // from the server.
                    todayPayTask.setReward_integral("50");
                    todayPayTask.setTask_status(result.getData().getToday_pay_status() + "");
                    taskList.add(todayPayTask);

                    CommunityNewbieTasklistBean todayPay100Task = new CommunityNewbieTasklistBean();
                    todayPay100Task.setTask_name("当日充值游戏满100元即送");
                    todayPay100Task.setTid("-1");
                    todayPay100Task.setReward_integral("200");
                    todayPay100Task.setTask_status(result.getData().getToday_pay_100_status());
                    taskList.add(todayPay100Task);
                }
            }
        });


        mPersenter.observe(new LiveObserver<List<CommunityNewbieTasklistBean>>() {
            @Override
            public void onSuccess(BaseResult<List<CommunityNewbieTasklistBean>> result) {
                // Result 3 is the server task list; it is appended after the two local tasks, so
                // those come first in the list.
                if (result.getNum() == 3) {
                    // If this fails, the two local tasks are still shown.
                    if (result.isOk()) {
                        taskList.addAll(result.getData());
                    }
                    taskAdapter.setList(taskList);
                }
            }
        });

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                // Result 4 follows reporting a task finished; success reloads the task center so
                // the row's status updates.
                if (result.getNum() == 4) {
                    if (result.isOk()) {
                        mPersenter.communityTaskCenter();
                    }
                } else if (result.getNum() == 5) {
                    // Result 5 follows a reward claim; success reloads the user info for the new
                    // balance and the task center for the row states.
                    if (result.isOk()) {
                        ToastUtils.show("领取成功");
                        mPersenter.getUserInfo();
                        mPersenter.communityTaskCenter();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 6) {
                    // Result 6 refreshes the balance text from the stored user center.
                    initIntegral();
                } else if (result.getNum() == 7) {
                    // Result 7 answers the check-in; sign_integral is emptied and sign_status set
                    // to "1" before the check-in page reloads, so the next page reply writes the
                    // "明日+" label with the fresh amount.
                    if (result.isOk()) {
                        ToastUtils.show("签到成功");
                        sign_integral = "";
                        sign_status = "1";
                        mPersenter.communitySignPage();
                        mPersenter.communityTaskCenter();
                        mPersenter.getUserInfo();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Shows the loading state, which lasts until result 1 calls loadSuccess or loadFailure.
        statLoad();
        mPersenter.communitySignPage();
        mPersenter.communityTaskCenter();
    }

    private void initIntegral() {
        // Requires a stored user center, since the value from getUserCenter() is used without a
        // null check.
        mTvIntegral.setText(MMkvUtils.getUserCenter().getIntegral() + "");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_integral;
    }

    @Override
    public String getTitleName() {
        return "任务赚金";
    }
}
