/*
 * Hosts a GlodCoinDetailsFragment built with the record type "1" inside the content container. The
 * fragment lists and loads the records itself. The activity therefore has no presenter and marks
 * itself loaded at once.
 */
package com.altebex.game.activity;

import android.os.Bundle;

import com.altebex.game.R;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.fragment.glodcoin.GlodCoinDetailsFragment;

/**
 * 充值明细: the coin income records (gold_record type "1"), top-ups among them.
 */
public class RechargeDetailsActivity extends BaseTitleActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_recharge_details;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The type string given to the fragment picks which coin records it lists.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new GlodCoinDetailsFragment("1")).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        return "充值明细";
    }
}
