/*
 * Shows the logged-in user's messages in a pull-to-refresh list. Opening the screen and each pull
 * call the presenter's msgKefumsg, and the observer replaces the whole list with the result, so
 * there is no paging. Taps arrive through child-click ids that MessageAdapter registers. One
 * copies the message's jump URL; the other opens a popup with the game name, username and password
 * from its remark.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.OrderMsgBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.MessageAccountInfoPop;
import com.prisatra.game.persenter.MessagePresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class MessageActivity extends BaseTitleActivity<MessagePresenter> {

    /**
     * Opens this screen only when the user is logged in; otherwise the auth login screen opens
     * instead.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            Intent intent = new Intent(context, MessageActivity.class);
            context.startActivity(intent);
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }


    @Override
    public String getTitleName() {
        // The right-hand icon is set while the title is fetched, and its click listener does
        // nothing.
        getIvRight().setImageResource(R.mipmap.icon_kefu);
        getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return "消息";
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_message;
    }

    @Override
    public MessagePresenter getPersenter() {
        return new MessagePresenter(mActivity);
    }

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MessageAdapter messageAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageAdapter = new MessageAdapter(R.layout.zdw_item_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(messageAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        // The adapter shows this view whenever its list is empty, including after an OK result
        // with no rows.
        messageAdapter.setEmptyView(view);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.msgKefumsg();
            }
        });


        mPersenter.observe(new LiveObserver<List<OrderMsgBean>>() {
            @Override
            public void onSuccess(BaseResult<List<OrderMsgBean>> result) {
                // The spinner stops on every result, whether it succeeded or failed.
                mRefreshLayout.setRefreshing(false);
                if (result.isOk()) {
                    messageAdapter.setList(result.getData());
                } else {
                    // Rows already shown are not cleared when a request fails.
                    loadFailure();
                }
            }
        });

        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's message; each child id below reads a different field of it.
                OrderMsgBean orderMsgBean = (OrderMsgBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_copy_url) {
                    AppUtils.putTextIntoClip(mContext, orderMsgBean.getJump_url());
                } else if (view.getId() == R.id.tv_info) {
                    // Rows without a remark open no popup, since the popup is built from the
                    // remark's game name, username and password.
                    if (orderMsgBean.getRemark() != null) {
                        OrderMsgBean.RemarkDTO remark = orderMsgBean.getRemark();
                        new XPopup.Builder(mContext).asCustom(new MessageAccountInfoPop(mContext, remark.getGamename(), remark.getUsername(), remark.getPassword())).show();
                    }
                }
            }
        });
    }


    @Override
    public void loadData() {
        loadSuccess();
        // The spinner started here is stopped by the observer when the result arrives.
        mRefreshLayout.setRefreshing(true);
        mPersenter.msgKefumsg();
    }

    @Override
    public void initData() {

    }
}
