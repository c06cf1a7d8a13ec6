/*
 * Lists AccountRefundBean rows returned by refundnumberlist in a RecyclerView, each with a
 * game-selection action. The type is kept in the fragment arguments and only passed to the
 * adapter; the request itself takes no type. Rows load on first show and on pull-to-refresh. The
 * observer hides the spinner and replaces the rows on success.
 */
package com.prisatra.game.fragment.refund;

import android.os.Bundle;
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
import com.prisatra.game.activity.RefundSelecteGameActivity;
import com.prisatra.game.adapter.Refund24Adapter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.persenter.Refund24Presenter;

import java.util.List;

public class Refund24Fragment extends BaseFragment<Refund24Presenter> {
    private Refund24Adapter adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    /**
     * A starting value only, until initView reads the saved argument; it goes to the adapter, not
     * to the request.
     */
    private int type = 1;

    /**
     * The system recreates this fragment with the empty constructor; type comes back from the
     * arguments.
     */
    public Refund24Fragment() {
    }

    /**
     * Stores type in the arguments so that an instance the system recreates gets it back in
     * initView.
     */
    public Refund24Fragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_refund_24;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);

        // The adapter receives type at construction, so type must already be read from the
        // arguments, as the line above does.
        adapter = new Refund24Adapter(R.layout.item_refund_24, type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The lambda's adapter parameter is the clicked adapter and hides the field. Only taps on
        // the tv_selecte_game child open RefundSelecteGameActivity with that row's bean; other
        // child clicks do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccountRefundBean data = (AccountRefundBean) adapter.getItem(position);
            if (view.getId() == R.id.tv_selecte_game) {
                RefundSelecteGameActivity.toActivity(mContext, data);
            }
        });
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_empty_message)).setText(R.string.refund_empty_msg);
        adapter.setEmptyView(empty);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.refundnumberlist();
            }
        });
        mPersenter.observe(new LiveObserver<List<AccountRefundBean>>() {
            @Override
            public void onSuccess(BaseResult<List<AccountRefundBean>> result) {
                // Every result ends the spinner; only a successful one replaces the rows.
                mRefresh.setRefreshing(false);
                if (result.isOk()) {
                    adapter.setList(result.getData());
                }
            }
        });
    }

    @Override
    public Refund24Presenter getPersenter() {
        return new Refund24Presenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the spinner by hand for the first load; the observer turns it off.
        mRefresh.setRefreshing(true);
        mPersenter.refundnumberlist();
    }
}
