/*
 * Shows the user's account verification records, loaded by the presenter's refundnumberlist. The
 * initial load, pull-to-refresh and the observer all feed one list: each result stops the refresh
 * spinner, and an ok result replaces the adapter's rows. Tapping the state area of a row with
 * status "3" shows that row's remark in a popup. toActivity sends a logged-out user to login
 * instead.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.AccountBindRecordAdapter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.persenter.AccountBindRecordPresenter;
import com.prisatra.game.pop.GoldCoinTipPop;
import com.prisatra.game.utils.MMkvUtils;

import java.util.List;

/**
 * 账号验证记录
 */
public class AccountBindRecordActivity extends BaseTitleActivity<AccountBindRecordPresenter> {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    private AccountBindRecordAdapter adapter;

    /**
     * Logged-out users are sent to LoginActivity instead of this screen.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, AccountBindRecordActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public AccountBindRecordPresenter getPersenter() {
        return new AccountBindRecordPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefresh = findViewById(R.id.refresh);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AccountBindRecordAdapter(R.layout.item_account_bind_record);
        mRecyclerView.setAdapter(adapter);
        // The inflated empty view with this message is shown whenever the list has no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((TextView) view.findViewById(R.id.tv_empty_message)).setText("您还未进行过账号验证");
        adapter.setEmptyView(view);

        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            AccountRefundBean bean = (AccountRefundBean) adapter.getItem(position);
            // status "3" shows the remark in a tip popup
            if (view1.getId() == R.id.lin_state && "3".equals(bean.getStatus())) {
                // Anchored below the tapped view with no dimmed background; toggle shows the
                // popup, or hides it if it is already shown.
                new XPopup.Builder(mContext)
                        .atView(view1).hasShadowBg(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(new GoldCoinTipPop(mContext, bean.getRemark())).toggle();
            }
        });


        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.refundnumberlist();
            }
        });

        mPersenter.observe(new LiveObserver<List<AccountRefundBean>>() {
            @Override
            public void onSuccess(BaseResult<List<AccountRefundBean>> o) {
                // The spinner is cleared for failed results too; a failed result keeps the rows
                // already shown.
                mRefresh.setRefreshing(false);
                if (o.isOk()) {
                    adapter.setList(o.getData());
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        // setRefreshing(true) does not fire the refresh listener, so the request is made
        // explicitly right after.
        mRefresh.setRefreshing(true);
        mPersenter.refundnumberlist();
    }

    @Override
    public String getTitleName() {
        return "验证记录";
    }


    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_account_bind_record;
    }
}
