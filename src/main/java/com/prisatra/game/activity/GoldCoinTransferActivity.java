/*
 * Lists the user's bound game accounts so coins can be moved into one of them. Each row's transfer
 * control opens a popup; on confirm, the platform id, platform username and amount are sent to
 * jinbizhuanyiapple. A single observer tells results apart by getNum(): 1 is the account list, 2
 * the transfer. After a successful transfer it posts a "goldCoin" event and a login event on
 * LiveDataBus, so other screens that listen, such as the coin balance page, reload their data.
 */
package com.prisatra.game.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.ToastUtils;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.activity.goldcoin.TransferRecordActivity;
import com.prisatra.game.adapter.GoldCoinTransAdapter;
import com.prisatra.game.bean.AccountRefundBean;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.persenter.GoldCoinTransferPresenter;
import com.prisatra.game.pop.TransferPop;

import java.util.List;

public class GoldCoinTransferActivity extends BaseTitleActivity<GoldCoinTransferPresenter> {

    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private GoldCoinTransAdapter adapter;

    @Override
    public GoldCoinTransferPresenter getPersenter() {
        return new GoldCoinTransferPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new GoldCoinTransAdapter(R.layout.item_gold_coin_trans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The right-hand title text, "转移记录" from getRightText, opens the transfer history screen.
        setOnRightClickListener(new OnRightClickListener() {
            @Override
            public void onClick() {
                startActivity(TransferRecordActivity.class);
            }
        });
        // Only taps on the transfer control open the popup; the popup gets the row's account so it
        // can return its platform id and username with the amount.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccountRefundBean item = (AccountRefundBean) adapter.getItem(position);
            if (view.getId() == R.id.tv_transfer) {
                new XPopup.Builder(mContext).asCustom(new TransferPop(mContext, item, new TransferPop.OnConfirmListener() {
                    @Override
                    public void onConfirm(String platId, String platUsername, String amount) {
                        mPersenter.jinbizhuanyiapple(platId, platUsername, amount);
                    }
                })).toggle();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.refundnumberlist();
            }
        });
        // This activity also reacts to the "goldCoin" event it posts itself, asking for a fresh
        // user profile after each successful transfer.
        LiveDataBus.get().with("goldCoin", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mPersenter.userCenter();
            }
        });
        mPersenter.observe(new LiveObserver<List<AccountRefundBean>>() {
            @Override
            public void onSuccess(BaseResult<List<AccountRefundBean>> result) {
                // Cleared for both list and transfer results, whether they succeed or fail.
                mRefresh.setRefreshing(false);
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        adapter.setList(result.getData());
                    }
                }else if (result.getNum()==2){
                    if (result.isOk()){
                        ToastUtils.show("提交成功");
                        // The value 1 itself is not used by the observers shown, which only treat
                        // the post as a signal to reload.
                        LiveDataBus.get().with("goldCoin").setValue(1);
                        // Posts a login event with LoginEvent.LOGIN and false to whatever listens
                        // on "login".
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN,false));
                    }else {
                        ToastUtils.show(result.getMsg());
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        loadSuccess();
        // The account list is the only data the page needs on entry; refresh repeats the same
        // request.
        mPersenter.refundnumberlist();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_gold_coin_trans;
    }

    @Override
    public String getRightText() {
        return "转移记录";
    }

    @Override
    public String getTitleName() {
        return "金币转移";
    }
}
