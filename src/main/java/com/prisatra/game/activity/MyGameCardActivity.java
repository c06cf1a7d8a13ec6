/*
 * Lists the logged-in user's game gift cards page by page, reusing the account screen's layout and
 * showing a "暂无礼包" empty view when the list is empty. Refresh resets the shared page counter to 1,
 * and load-more raises it. The single presenter observer replaces the list for page 1, appends
 * later pages and ends paging on an empty later page.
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
import com.prisatra.game.adapter.MyGameCardAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.UserCardBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.MyGameCardPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class MyGameCardActivity extends BaseTitleActivity<MyGameCardPresenter> {
    /**
     * Opens only for a logged-in user; otherwise the auth login screen opens.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            Intent intent = new Intent(context, MyGameCardActivity.class);
            context.startActivity(intent);
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    @Override
    public int getContentView() {
        // Same layout as MyGameAccountActivity, so the refreshLayout and recyclerView ids below
        // come from it.
        return R.layout.zdw_activity_my_game_account;
    }

    @Override
    public MyGameCardPresenter getPersenter() {
        return new MyGameCardPresenter(mActivity);
    }

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyGameCardAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows use the card title item layout.
        adapter = new MyGameCardAdapter(R.layout.zdw_item_my_game_card_title);
        mRecyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        TextView tv = view.findViewById(R.id.tv_msg);
        // Replaces the empty view's message text for this list.
        tv.setText("暂无礼包");
        adapter.setEmptyView(view);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPersenter.getData(page);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent and stepped back if the request
                // fails.
                page++;
                mPersenter.getData(page);
            }
        });

        mPersenter.observe(new LiveObserver<List<UserCardBean>>() {
            @Override
            public void onSuccess(BaseResult<List<UserCardBean>> result) {
                mRefreshLayout.setRefreshing(false);
                // Ends the load-more state on every result, whether it succeeded or failed.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (result.isOk()) {
                    // Page 1 comes from the first load or a refresh and replaces any rows.
                    if (page == 1) {
                        adapter.setList(result.getData());
                    } else {
                        // An empty later page ends paging, and return keeps it from being
                        // appended.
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

    /**
     * Last page requested. It starts at 1, so loadData fetches the first page.
     */
    private int page = 1;

    @Override
    public void loadData() {
        loadSuccess();
        // The spinner shown here is stopped by the observer when the result arrives.
        mRefreshLayout.setRefreshing(true);
        mPersenter.getData(page);
    }

    @Override
    public String getTitleName() {
        return "我的游戏礼包";
    }

    @Override
    public void initData() {

    }
}
