/*
 * Hosts a four-tab pager of refund list pages for the signed-in user and makes no requests of its
 * own. initView builds one Refund24Fragment and three Refund24AllFragment instances, each given a
 * number, plus tab titles in the same order, and hands both lists to the pager adapter.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.ViewPageAdapter;
import com.prisatra.game.fragment.refund.Refund24AllFragment;
import com.prisatra.game.fragment.refund.Refund24Fragment;
import com.prisatra.game.utils.MMkvUtils;

import java.util.ArrayList;
import java.util.List;

public class Refund24Activity extends BaseTitleActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPage;
    private List<Fragment> fragments;

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_refund_24;
    }

    @Override
    public String getTitleName() {
        return "24小时不好玩退款";
    }

    @Override
    public BasePresenter getPersenter() {
        // The screen makes no requests itself, so no presenter is supplied.
        return null;
    }

    /**
     * Sends signed-out users to LoginActivity in place of this screen.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            Intent intent = new Intent(context, Refund24Activity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPage = (ViewPager) findViewById(R.id.viewPage);
        // With four pages, a limit of 4 keeps every created fragment alive, so switching tabs does
        // not rebuild them.
        mViewPage.setOffscreenPageLimit(4);
        // Linking before the adapter exists is allowed: the tab layout fills its tabs once
        // setAdapter runs below.
        mTabLayout.setupWithViewPager(mViewPage);

        fragments = new ArrayList<>();
        fragments.add(new Refund24Fragment(1));//可申请

        fragments.add(new Refund24AllFragment(1));//受理中
        fragments.add(new Refund24AllFragment(3));//已完成
        fragments.add(new Refund24AllFragment(0));//全部

        // Kept in the same order as the fragments above, so each tab label lines up with its page.
        List<String> titles = new ArrayList<>();//标题
        titles.add("可申请");
        titles.add("受理中");
        titles.add("已完成");
        titles.add("全部");

        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadSuccess();
    }
}
