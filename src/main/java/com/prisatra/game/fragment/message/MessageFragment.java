/*
 * Shows the message list in a RecyclerView. loadData and pull-to-refresh both call msg, and one
 * observer replaces the adapter's list on success. loadData turns the spinner on, and the observer
 * turns it off whatever the outcome.
 */
package com.prisatra.game.fragment.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.MessageAdapter;
import com.prisatra.game.bean.MessageBean;
import com.prisatra.game.persenter.MessagePresenter;

import java.util.List;

public class MessageFragment extends BaseFragment<MessagePresenter> {
    private RecyclerView mRecyclerView;
    private MessageAdapter adapter;
    private SwipeRefreshLayout mRefresh;

    @Override
    protected int setContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);

        adapter = new MessageAdapter(R.layout.item_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Inflated with no parent, so the layout root's own layout parameters are not applied; the
        // adapter takes it as its placeholder for an empty list.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_empty_message)).setText("暂无数据");
        adapter.setEmptyView(empty);


        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.msg();
            }
        });


        mPersenter.observe(new LiveObserver<List<MessageBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MessageBean>> result) {
                // Stops the spinner for every result; on failure the current list stays as it is.
                mRefresh.setRefreshing(false);
                if (result.isOk()) {
                    adapter.setList(result.getData());
                }
            }
        });

    }

    @Override
    public MessagePresenter getPersenter() {
        return new MessagePresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the spinner by hand for the first load, since SwipeRefreshLayout only shows it by
        // itself on a swipe.
        mRefresh.setRefreshing(true);
        mPersenter.msg();
    }
}
