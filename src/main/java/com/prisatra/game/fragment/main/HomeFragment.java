/*
 * Builds the home screen: a banner whose current slide sets the top background image, a content
 * area filled by HomeHelp, and a title bar that changes colour on scroll. loadData and
 * pull-to-refresh both call indexPage. Results tagged num 1 fill the banner and pass the page data
 * to HomeHelp. HomeHelp asks for more games through onGameLoadMoreListener, which calls gamelist,
 * and results tagged num 2 go back to HomeHelp through setMoreData.
 */
package com.prisatra.game.fragment.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garrario.library.base.BaseFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.view.round.RoundLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.prisatra.game.R;
import com.prisatra.game.activity.MessageActivity;
import com.prisatra.game.activity.SearchActivity;
import com.prisatra.game.adapter.ImageAdapter;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.bean.HomeDataBean;
import com.prisatra.game.help.AppJumpAction;
import com.prisatra.game.help.home.HomeHelp;
import com.prisatra.game.persenter.HomePresenter;

import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> {

    private Banner mBanner;
    /**
     * Null until the first successful index result; initBanner uses that null to tell first setup
     * from a refresh.
     */
    ImageAdapter imageAdapter;
    private ImageView mIvTopBg;
    private LinearLayout mLinContent;
    private SwipeRefreshLayout refresh;
    /**
     * Shared by both observers and created last in initView; the index observer uses it without a
     * null check.
     */
    private HomeHelp help;
    private NestedScrollView scrollView;
    private LinearLayout linTitle;
    private RoundLinearLayout linSearch;
    private ImageView ivDown;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mBanner = findViewById(R.id.banner);
        mIvTopBg = findViewById(R.id.iv_top_bg);
        mLinContent = findViewById(R.id.lin_content);
        refresh = findViewById(R.id.refresh);
        scrollView = findViewById(R.id.scroll_view);
        linTitle = findViewById(R.id.lin_title);
        linSearch = findViewById(R.id.lin_search);
        ivDown = (ImageView)findViewById(R.id.iv_down);
        // A swipe reloads the whole index page; the index observer stops the spinner again.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.indexPage();
            }
        });
        mPersenter.observe(new LiveObserver<HomeBean>() {
            @Override
            public void onSuccess(BaseResult<HomeBean> result) {
                // Stops the spinner before the num check, so any result this observer receives
                // ends it, whether it succeeded or not.
                refresh.setRefreshing(false);
                // Only results tagged 1 belong to the index request; tag 2 carries extra game
                // lists and is handled by the observer below.
                if (result.getNum() == 1) {
                    if (result.isOk()){
                        loadSuccess();
                        // A null slider list leaves the banner as it was, but the content area is
                        // still rebuilt.
                        if (result.getData().getSlider_list()!=null){
                            initBanner(result.getData().getSlider_list());
                        }
                        help.init(mContext,mLinContent,result.getData(),onGameLoadMoreListener);
                    }else{
                        loadFailure();
                    }

                }
            }
        });
        // Receives the game lists requested through onGameLoadMoreListener and passes them to
        // help; failed results are dropped and the spinner is not touched.
        mPersenter.observe(new LiveObserver<List<HomeBean.Gamelist2Bean>>(){

            @Override
            public void onSuccess(BaseResult<List<HomeBean.Gamelist2Bean>> result) {
                if (result.getNum() == 2) {
                    if (result.isOk()){
                        if (help != null){
                            help.setMoreData(result.getData());
                        }
                    }
                }
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At a vertical scroll of 485 or more the title bar turns white and the search box
                // takes c_f8; below that the bar is transparent (colour 0) and the search box
                // white, so scrolling back up restores the top look.
                if (scrollY >= 485) {
                    linTitle.setBackgroundColor(ResCompat.getColor(R.color.white));
                    linSearch.setBackgroungColor(ResCompat.getColor(R.color.c_f8));
                }else{
                    linTitle.setBackgroundColor(0);
                    linSearch.setBackgroungColor(ResCompat.getColor(R.color.white));
                }
            }
        });
        findViewById(R.id.lin_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });

        findViewById(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.toActivity(mContext);
            }
        });
        // Must exist before the first index result arrives, since the index observer calls
        // help.init directly.
        help = new HomeHelp();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Puts the page in its loading state, which the index observer ends with loadSuccess or
        // loadFailure.
        loadStart();
        mPersenter.indexPage();
    }

    @Override
    public HomePresenter getPersenter() {
        return new HomePresenter(mActivity);
    }

    /**
     * The first call (imageAdapter null) shows slide 0's picture as the top background, attaches
     * the adapter and registers the page and click listeners once. Later calls, from a refresh,
     * only swap the data: with 3 slides and then 4, the listeners stay and the background changes
     * on the next page selection.
     */
    private void initBanner(List<HomeDataBean.SliderList> data) {
        if (imageAdapter == null) {
            if (data != null && data.size() > 0) {
                Glide.with(mActivity).load(data.get(0).getPic()).into(mIvTopBg);
            }
            imageAdapter = new ImageAdapter(data);
            // Ties the banner to this fragment's lifecycle.
            mBanner.setAdapter(imageAdapter).addBannerLifecycleObserver(this);
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the top background in step with the slide now shown.
                    Glide.with(mActivity).load(imageAdapter.getData(position).getPic()).into(mIvTopBg);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The tapped slide is serialized with Gson and passed as JSON to
                    // AppJumpAction.jumpAction.
                    HomeDataBean.SliderList bannerBean = imageAdapter.getData(position);
                    AppJumpAction appJumpAction = new AppJumpAction((Activity) mContext);
                    String json = new Gson().toJson(bannerBean);
                    appJumpAction.jumpAction(json);
                }
            });


        } else {
            imageAdapter.setDatas(data);
            imageAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Given to help.init. When help asks for more games of a type, gamelist(type) is requested,
     * and the answer arrives at the num 2 observer.
     */
    private HomeHelp.OnGameLoadMoreListener onGameLoadMoreListener = new HomeHelp.OnGameLoadMoreListener() {
        @Override
        public void onLoadMore(int type) {
            mPersenter.gamelist(type);
        }
    };

}
