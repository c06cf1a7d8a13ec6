/*
 * Shows games of one genre in two tabs, popular and newest, each backed by its own
 * GameClassicifFragment. Both fragments get the same genreId but different order flags: "" for the
 * first and "new" for the second. The title shows the genre name with a down arrow. Tapping it
 * opens a GameClassificPop listing the genres fetched by the presenter. Picking a genre updates
 * genreId, the title and both fragments. The genre list is requested in initData; if the user taps
 * before it arrives, isClick makes the observer open the popup once the list lands.
 */
package com.prisatra.game.activity.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.DpUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.adapter.ViewPageAdapter;
import com.prisatra.game.bean.GameGenreBean;
import com.prisatra.game.fragment.classific.GameClassicifFragment;
import com.prisatra.game.persenter.GameClassicifPresenter;
import com.prisatra.game.pop.GameClassificPop;

import java.util.ArrayList;
import java.util.List;

public class GameClassificActivity extends BaseTitleActivity<GameClassicifPresenter> implements View.OnClickListener {


    private ViewPager mViewPage;
    private TabLayout mTabLayout;
    private List<Fragment> fragments;
    private GameClassificPop classificPop;
    private List<GameGenreBean> genreList;
    /**
     * Read from the intent only to choose the starting tab: any non-empty value opens the newest
     * tab.
     */
    private String orderby;
    /**
     * Currently selected genre; it is handed to the popup on every show so the popup can mark the
     * matching entry.
     */
    public String genreId;

    private GameClassicifFragment hotFragment;
    private GameClassicifFragment newestFragment;
    /**
     * Set by a title tap and cleared by the genre observer, so the popup opens only on a result
     * the user is waiting for, not on the initial fetch.
     */
    private boolean isClick=false;

    public static void toActivity(Context context, String orderby, String genreId,String genreName) {
        Intent intent = new Intent(context, GameClassificActivity.class);
        intent.putExtra("orderby", orderby);
        intent.putExtra("genreId", genreId);
        intent.putExtra("genreName", genreName);
        context.startActivity(intent);
    }


    @Override
    public String getTitleName() {
        // Besides returning the title text, this decorates the title view with a trailing arrow
        // and routes its clicks to onClick; the returned text is the genreName extra and is null
        // if the caller did not pass one.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_game_classific_down);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getTvTitle().setCompoundDrawables(null, null, drawable, null);
        getTvTitle().setCompoundDrawablePadding(DpUtils.dip2px(mContext,7));
        getTvTitle().setOnClickListener(this::onClick);
        return getIntent().getStringExtra("genreName");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_game_classific;
    }

    @Override
    public GameClassicifPresenter getPersenter() {
        return new GameClassicifPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.viewPage);
        //关联ViewPager
        mTabLayout.setupWithViewPager(mViewPage);
        fragments = new ArrayList<>();
        // List order fixes the tab indexes: 0 is popular and 1 is newest, which setCurrentItem(1)
        // in initData depends on.
        fragments.add(hotFragment = new GameClassicifFragment());
        fragments.add(newestFragment = new GameClassicifFragment());
        List<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(adapter);
        // A failed result leaves genreList as it was, so a later tap fetches again.
        mPersenter.observe(new LiveObserver<List<GameGenreBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameGenreBean>> data) {
                if (data.isOk()) {
                    genreList = data.getData();
                    if (isClick){
                        isClick = false;
                        showGenrePop(genreList);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            orderby = getIntent().getStringExtra("orderby");
            genreId = getIntent().getStringExtra("genreId");
            if (hotFragment!=null){
                hotFragment.notifyDataSetChanged(genreId,"");
            }
            if (newestFragment!=null){
                newestFragment.notifyDataSetChanged(genreId,"new");
            }
            // For example, orderby "new" or any other non-empty string selects tab 1; null or ""
            // keeps tab 0.
            if (!TextUtils.isEmpty(orderby)){
                mViewPage.setCurrentItem(1);
            }

        }
        // Fetched up front so the first tap on the title can usually show the popup without
        // waiting.
        mPersenter.gameGenre();
    }

    @Override
    public void loadData() {
        // Marks the page loaded at once, since the game lists are loaded by the fragments, not
        // here.
        loadSuccess();
    }


    @Override
    public void onClick(View v) {
        // With no cached genres this only refetches, and the observer opens the popup because
        // isClick is now true; otherwise the cached list is shown directly.
        if (v.getId() == R.id.tv_title) {//选择分类
            isClick=true;
            if (genreList==null||genreList.size()==0){
                mPersenter.gameGenre();
            }else {
                showGenrePop(genreList);
            }
        }
    }

    /**
     * The popup is built once, from the list of the first call; later calls reuse it, toggle it
     * open or shut, and resync its highlighted id with genreId.
     */
    private void showGenrePop(List<GameGenreBean> genreList) {
        if (classificPop == null) {
            classificPop = (GameClassificPop) new XPopup.Builder(mContext).atView(getTitleLayout())
                    .asCustom(new GameClassificPop(mContext, genreList, genreId, new GameClassificPop.OnSelectedListener() {
                        @Override
                        public void onSelected(String id, String name) {
                            // Selection updates the shared genreId first, so the next notifiId
                            // call highlights the new choice.
                            genreId = id;
                            getTvTitle().setText(name);
                            if (hotFragment!=null){
                                hotFragment.notifyDataSetChanged(id,"");
                            }
                            if (newestFragment!=null){
                                newestFragment.notifyDataSetChanged(id,"new");
                            }
                        }
                    }));
        }
        classificPop.toggle();
        classificPop.notifiId(genreId);
    }

}
