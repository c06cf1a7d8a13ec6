/*
 * Shows the points mall: the user's balance above a two-column grid of goods, each with name,
 * price in points and picture. loadData puts the page into its loading state and asks
 * IntegralShopPresenter for communityIntegralMall. The answer comes back to the LiveObserver
 * registered in initView. That observer fills the balance and the grid on an ok result, or
 * switches the page to its failure state. The adapter and observer built in initView are what the
 * answer is written into.
 */
package com.altebex.game.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.R;
import com.altebex.game.bean.CommunityIntegralMallBean;
import com.altebex.game.presenter.IntegralShopPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.GlideUtils;

/**
 * 积分商城: the user's points and the goods they can be spent on.
 */
public class IntegralShopActivity extends BaseTitleActivity<IntegralShopPresenter> {
    private TextView mTvIntegral;
    /**
     * Holds the goods; each answer replaces the whole list through setList.
     */
    private BaseQuickAdapter<CommunityIntegralMallBean.Goods, BaseViewHolder> adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_integral_shop;
    }

    @Override
    public IntegralShopPresenter getPersenter() {
        return new IntegralShopPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "积分商城";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvIntegral = findViewById(R.id.tv_integral);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new BaseQuickAdapter<CommunityIntegralMallBean.Goods, BaseViewHolder>(R.layout.item_integral_shop) {
            @Override
            protected void convert(BaseViewHolder helper, CommunityIntegralMallBean.Goods item) {
                helper.setText(R.id.tv_goods_name, item.getGoods_name())
                        .setText(R.id.tv_need_integral, item.getNeed_integral() + "积分");
                GlideUtils.loadImg(item.getPic(), helper.getView(R.id.iv_pic));
            }
        };
        // Inflated without a parent and handed to the adapter as its empty view, so "暂无商品" shows
        // whenever the goods list is empty.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_msg)).setText("暂无商品");
        adapter.setEmptyView(empty);
        // Two goods per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);

        mPersenter.observe(new LiveObserver<CommunityIntegralMallBean>() {
            @Override
            public void onSuccess(BaseResult<CommunityIntegralMallBean> result) {
                // On a non-ok result only the failure state is set; the balance and list already
                // shown are left as they were.
                if (result.isOk()) {
                    loadSuccess();
                    mTvIntegral.setText(result.getData().getIntegral());
                    // setList swaps in the new goods; an empty list brings up the empty view set
                    // above.
                    adapter.setList(result.getData().getGoods_list());
                } else {
                    loadFailure();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // The loading state set here is ended by the observer's loadSuccess or loadFailure.
        statLoad();
        mPersenter.communityIntegralMall();
    }
}
