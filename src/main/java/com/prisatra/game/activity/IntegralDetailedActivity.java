/*
 * Shows the user's points history as a list that pages through the presenter's
 * communityIntegralBalance requests. One page counter drives both pull-to-refresh, which resets it
 * to 1, and load-more, which increments it. The single observer then replaces or appends rows
 * according to the counter's value when the reply arrives. An empty view with a fixed message
 * shows while the list has no items.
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

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.prisatra.game.R;
import com.prisatra.game.adapter.IntegralDetaileAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.IntegralDetaileBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.IntegralDetailePresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

/**
 * 积分明细Activity
 */
public class IntegralDetailedActivity extends BaseTitleActivity<IntegralDetailePresenter> {
    public static void toActivity(Context context) {
        if (!MMkvUtils.isLogin()) {
            AuthLoginActivity.toActivity(context);
        } else {
            context.startActivity(new Intent(context, IntegralDetailedActivity.class));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_integal_detaile;
    }

    @Override
    public IntegralDetailePresenter getPersenter() {
        return new IntegralDetailePresenter(mActivity);
    }

    private RecyclerView recyclerView;
    private IntegralDetaileAdapter adapter;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Page number of the latest request, starting at 1. The observer reads it to tell a first page
     * from a later one.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        adapter = new IntegralDetaileAdapter(R.layout.zdw_item_integral_detaile);
        View empty_view = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        TextView mTvMsg = empty_view.findViewById(R.id.tv_msg);
        mTvMsg.setText("暂无内容");

        adapter.setEmptyView(empty_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPersenter.communityIntegralBalance(page);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPersenter.communityIntegralBalance(page);
            }
        });

        mPersenter.observe(new LiveObserver<List<IntegralDetaileBean>>() {
            @Override
            public void onSuccess(BaseResult<List<IntegralDetaileBean>> result) {
                // Both spinners are stopped on every reply, success or failure, so neither stays
                // stuck after an error.
                mRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreComplete();
                if (result.isOk()) {
                    // Page 1 replaces the whole list, which is how a refresh drops old rows, while
                    // later pages append. An empty later page ends load-more without moving the
                    // counter back. For example, after pages 1 and 2 load, a third request that
                    // returns nothing leaves page at 3 and marks the end of data until a refresh
                    // resets it to 1.
                    if (page == 1) {
                        adapter.setList(result.getData());
                    } else {
                        if (!result.hasData()) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        adapter.addData(result.getData());
                    }
                } else if (page > 1) {
                    // a failed page is asked for again by the next load-more
                    page--;
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        // Requests the current page, which is 1 on first load.
        mPersenter.communityIntegralBalance(page);
    }


    @Override
    public String getTitleName() {
        return "积分明细";
    }

    @Override
    public void initData() {


    }


}
