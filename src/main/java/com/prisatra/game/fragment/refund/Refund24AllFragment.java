/*
 * Lists refund records of one type in a RecyclerView. The int constructor stores the type in the
 * fragment arguments, and initView reads it back. The type is then sent as a string to refundlist
 * on the first load and on every pull-to-refresh. One observer stops the spinner and, on success,
 * replaces the list.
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
import com.prisatra.game.adapter.Refund24AllAdapter;
import com.prisatra.game.bean.RefundBean;
import com.prisatra.game.persenter.Refund24AllPresenter;

import java.util.List;

public class Refund24AllFragment extends BaseFragment<Refund24AllPresenter> {
    private Refund24AllAdapter allAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    /**
     * Defaults to 1, but the constructor or the arguments always set it, so the default is only a
     * starting value.
     */
    private int type = 1;

    /**
     * The system recreates this fragment with the empty constructor; type comes back from the
     * arguments.
     */
    public Refund24AllFragment() {
    }

    /**
     * Keeps type in the arguments Bundle as well as the field, so a recreated instance reads the
     * same value; for example, new Refund24AllFragment(2) makes every request refundlist("2").
     */
    public Refund24AllFragment(int type) {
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
        // Overwrites the field with the saved argument, so the value holds even after recreation
        // through the empty constructor.
        type = getArguments().getInt("type");
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        allAdapter = new Refund24AllAdapter(R.layout.item_refund_24_all);
        mRecyclerView.setAdapter(allAdapter);
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_empty_message)).setText("暂无数据");
        allAdapter.setEmptyView(empty);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.refundlist(String.valueOf(type));
            }
        });
        // Any result ends the spinner; a failed one leaves the old list showing.
        mPersenter.observe(new LiveObserver<List<RefundBean>>() {
            @Override
            public void onSuccess(BaseResult<List<RefundBean>> result) {
                mRefresh.setRefreshing(false);
                if (result.isOk()) {
                    allAdapter.setList(result.getData());
                }
            }
        });
    }

    @Override
    public Refund24AllPresenter getPersenter() {
        return new Refund24AllPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the spinner by hand for the first load; the observer hides it again.
        mRefresh.setRefreshing(true);
        mPersenter.refundlist(String.valueOf(type));
    }
}
