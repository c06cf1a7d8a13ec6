/*
 * Lists the logged-in user's game accounts one page at a time, with buttons that copy each
 * account's username and password. The refresh, load-more and first-load paths share the page
 * field. Refresh resets it to 1, load-more raises it, and the single presenter observer reads it
 * to decide whether a result replaces the list, is appended, or ends paging. A failed page above 1
 * steps the counter back.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.AppUtils;
import com.prisatra.game.R;
import com.prisatra.game.adapter.MyGameAccountAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.MyUsernumBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.MyGameAccountPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class MyGameAccountActivity extends BaseTitleActivity<MyGameAccountPresenter> {
    /**
     * Opens this screen only when the user is logged in; otherwise the auth login screen opens.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            Intent intent = new Intent(context, MyGameAccountActivity.class);
            context.startActivity(intent);
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_my_game_account;
    }

    @Override
    public MyGameAccountPresenter getPersenter() {
        return new MyGameAccountPresenter(mActivity);
    }

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyGameAccountAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MyGameAccountAdapter(R.layout.zdw_item_my_game_account);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The lambda's adapter parameter hides the field of the same name; it is the adapter that
        // reported the tap.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyUsernumBean vo = (MyUsernumBean) adapter.getItem(position);
            if (view.getId() == R.id.tv_copy_account) {
                AppUtils.putTextIntoClip(mContext, vo.getUsername());
            } else if (view.getId() == R.id.tv_copy_pass) {
                AppUtils.putTextIntoClip(mContext, vo.getPassword());
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, whose result replaces the list.
                page = 1;
                mPersenter.myUsernum(page);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent. A failed load-more steps it back, so
                // the next scroll asks for the same page again.
                page++;
                mPersenter.myUsernum(page);
            }
        });

        mPersenter.observe(new LiveObserver<List<MyUsernumBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyUsernumBean>> result) {
                mRefreshLayout.setRefreshing(false);
                // Called on every result, so the load-more footer stops loading whatever the
                // outcome.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (result.isOk()) {
                    if (page == 1) {
                        adapter.setList(result.getData());
                    } else {
                        // An empty later page marks the end, so no further load-more fires, and
                        // return skips the append.
                        if (!result.hasData()) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        adapter.addData(result.getData());
                    }
                } else if (page > 1) {
                    // Example: page 3 fails, page drops to 2, and the next load-more asks for 3
                    // again. A failed page 1 leaves page at 1.
                    page--;
                }
            }
        });
    }

    /**
     * Last page requested. It starts at 1, so the first request from loadData fetches the first
     * page.
     */
    private int page = 1;

    @Override
    public void loadData() {
        loadSuccess();
        // The spinner started here is stopped by the observer when the result arrives.
        mRefreshLayout.setRefreshing(true);
        mPersenter.myUsernum(page);
    }

    @Override
    public String getTitleName() {
        return "我的账号";
    }

    @Override
    public void initData() {

    }
}
