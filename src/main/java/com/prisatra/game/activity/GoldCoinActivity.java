/*
 * Shows the signed-in user's coin balance above two tabs of coin history, income and expense, each
 * a details fragment built with a type code. The balance comes from the userCenter request: the
 * observer stores the returned profile in MMKV and then shows its balance. Pull-to-refresh reloads
 * both the balance and the visible tab. A "goldCoin" LiveDataBus event from elsewhere, such as a
 * finished transfer, also reloads the balance. onResume redraws the balance from the cached
 * profile.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.base.BaseActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.StateBarUtils;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.ViewPageAdapter;
import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.fragment.glodcoin.GlodCoinDetailsFragment;
import com.prisatra.game.persenter.GoldCoinPresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinActivity extends BaseActivity<GoldCoinPresenter> {

    private TabLayout mTabLayout;
    private ViewPager mViewPage;
    private GlodCoinDetailsFragment incomeFragment;
    private GlodCoinDetailsFragment expenseFragment;
    private List<Fragment> fragments;
    private TextView tvYue;
    private SwipeRefreshLayout mRefresh;

    /**
     * Signed-out users are sent to the login screen instead of this one.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, GoldCoinActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public GoldCoinPresenter getPersenter() {
        return new GoldCoinPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPage = (ViewPager) findViewById(R.id.viewPage);
        tvYue = (TextView) findViewById(R.id.tv_yue);
        mRefresh=(SwipeRefreshLayout) findViewById(R.id.refresh);
        mTabLayout.setupWithViewPager(mViewPage);
        fragments = new ArrayList<>();
        // The list order matches the title list below: index 0 is "1" with "收入" (income), index 1
        // is "2" with "支出" (expense).
        fragments.add(incomeFragment = new GlodCoinDetailsFragment("1"));
        fragments.add(expenseFragment = new GlodCoinDetailsFragment("2"));
        List<String> titles = new ArrayList<>();
        titles.add("收入");
        titles.add("支出");
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(adapter);
        findViewById(R.id.lin_reans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GoldCoinTransferActivity.class);
            }
        });
        // Only the visible tab is refreshed; the other tab keeps its data until refreshed itself.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.userCenter();
                ((GlodCoinDetailsFragment) fragments.get(mViewPage.getCurrentItem())).refresh();
            }
        });
        // The event's integer value is ignored; any post on "goldCoin" while this activity is
        // alive triggers a fresh balance request.
        LiveDataBus.get().with("goldCoin", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mPersenter.userCenter();
            }
        });
        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> result) {
            // Stopped for every result, so a failed request does not leave the spinner running.
            mRefresh.setRefreshing(false);
                if (result.isOk()){
                    // The profile is saved first and the balance read back from storage, so the
                    // cached copy that onResume uses matches what is shown.
                    MMkvUtils.saveUserCenter(result.getData());
                    tvYue.setText(MMkvUtils.getUserCenter().getPingtaibi());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Balance loading starts here; loadData only marks the page as loaded.
        mPersenter.userCenter();
    }

    @Override
    public void loadData() {
      loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_gold_coin;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached balance at once on every return to the screen, before any new request
        // finishes.
        tvYue.setText(MMkvUtils.getUserCenter().getPingtaibi());
    }
}
