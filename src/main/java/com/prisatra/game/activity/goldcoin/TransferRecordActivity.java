/*
 * Shows the user's gold-coin transfer records in a pull-to-refresh list. loadData and each swipe
 * ask TransferRecordPresenter for the records, and the observer set up in initView puts a
 * successful result into the adapter.
 */
package com.prisatra.game.activity.goldcoin;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.TransferRecordAdapter;
import com.prisatra.game.bean.GoldCoinTransRecorBean;
import com.prisatra.game.persenter.TransferRecordPresenter;

import java.util.List;

public class TransferRecordActivity extends BaseTitleActivity<TransferRecordPresenter> {

    private RecyclerView recyclerView;
    private TransferRecordAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public TransferRecordPresenter getPersenter() {
        return new TransferRecordPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "转移记录";
    }
    /**
     * Started by hand in loadData, by the user's swipe otherwise, and stopped by the observer.
     */
    private SwipeRefreshLayout mRefresh;
    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        adapter = new TransferRecordAdapter(R.layout.item_gold_coin_transfer_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.jinbizhuanyilog();
            }
        });

        mPersenter.observe(new LiveObserver<List<GoldCoinTransRecorBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GoldCoinTransRecorBean>> result) {
                mRefresh.setRefreshing(false);
                // A failed result only stops the spinner; the list keeps its earlier rows and no
                // failure state is shown.
                if (result.isOk()){
                    adapter.setList(result.getData());
                }
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void loadData() {
        // Unlike GameNewsActivity, the page is marked loaded before the request, and the refresh
        // spinner stands in for a loading screen.
        loadSuccess();
        mRefresh.setRefreshing(true);
        mPersenter.jinbizhuanyilog();
    }
}
