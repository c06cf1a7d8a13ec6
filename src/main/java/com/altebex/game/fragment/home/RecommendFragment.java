/*
 * Builds the home recommendation screen from one presenter call, yxHomePage. loadData shows a
 * loading state and requests the data, and pull-to-refresh requests it again. The observer
 * registered in initView handles every response. It stops the refresh spinner; on an ok result it
 * clears the container and appends one section per non-empty part of the response in a fixed
 * order, and otherwise it shows the failure state. Because the container is cleared first, each
 * response replaces the whole page rather than adding to it.
 */
package com.altebex.game.fragment.home;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altebex.game.R;
import com.garrario.library.base.BaseFragment;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.help.home.recommend.HomeRecommendBannerHelp;
import com.altebex.game.help.home.recommend.HomeRecommendClassificetionHelp;
import com.altebex.game.help.home.recommend.HomeRecommendCollectionHelp;
import com.altebex.game.help.home.recommend.HomeRecommendComingOnlineHelp;
import com.altebex.game.help.home.recommend.HomeRecommendHotHelp;
import com.altebex.game.help.home.recommend.HomeRecommendNewGameHelp;
import com.altebex.game.help.home.recommend.HomeRecommendYouXuanHelp;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.altebex.game.presenter.RecommendPresenter;

public class RecommendFragment extends BaseFragment<RecommendPresenter> {

    private LinearLayout mLinContent;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void initView() {
        mLinContent = findViewById(R.id.lin_content);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Refresh only re-requests and does not call loadStart, so the current content stays
        // visible until the observer replaces it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.yxHomePage();
            }
        });
        // Registered once, so the same observer handles the first load and every refresh.
        mPersenter.observe(new LiveObserver<HomeRecommendBean>() {
            @Override
            public void onSuccess(BaseResult<HomeRecommendBean> model) {
                // Stopped before the result is checked, so the spinner also ends on failure.
                mRefreshLayout.setRefreshing(false);
                if (model.isOk()) {
                    loadSuccess();
                    // Cleared on every ok result; without it each refresh would stack a second
                    // copy of all sections.
                    mLinContent.removeAllViews();
                    // Sections are appended top to bottom in the order of these checks, so
                    // reordering the checks changes the page layout.
                    if (model.getData().getSlider_list() != null && model.getData().getSlider_list().size() > 0)
                        new HomeRecommendBannerHelp().init(mContext, mLinContent, model.getData().getSlider_list());//轮播
                    if (model.getData().getHot_list() != null && model.getData().getHot_list().size() > 0)
                        new HomeRecommendHotHelp().init(mContext, mLinContent, model.getData().getHot_list());//热门游戏
                    // table_plaque has three collection slots, each drawn at its own point between
                    // the other sections and only when that position is non-null; with only
                    // position_2 set, one collection appears right after new games.
                    if (model.getData().getTable_plaque() != null && model.getData().getTable_plaque().getPosition_1() != null)
                        new HomeRecommendCollectionHelp().init(mContext, mLinContent, model.getData().getTable_plaque(), 1);//合集
                    if (model.getData().getNewest_list() != null && model.getData().getNewest_list().size() > 0)
                        new HomeRecommendNewGameHelp().init(mContext, mLinContent, model.getData().getNewest_list());//新游推荐
                    if (model.getData().getTable_plaque() != null && model.getData().getTable_plaque().getPosition_2() != null)
                        new HomeRecommendCollectionHelp().init(mContext, mLinContent, model.getData().getTable_plaque(), 2);//合集
                    if (model.getData().getReserve_list() != null && model.getData().getReserve_list().size() > 0)
                        new HomeRecommendComingOnlineHelp().init(mContext, mLinContent, model.getData().getReserve_list());//即将上线
                    if (model.getData().getTable_plaque() != null && model.getData().getTable_plaque().getPosition_3() != null)
                        new HomeRecommendCollectionHelp().init(mContext, mLinContent, model.getData().getTable_plaque(), 3);//合集
                    if (model.getData().getMore_like() != null && model.getData().getMore_like().size() > 0)
                        new HomeRecommendYouXuanHelp().init(mContext, mLinContent, model.getData().getMore_like());//猜你喜欢
                    if (model.getData().getHot_genre_list() != null && model.getData().getHot_genre_list().size() > 0)
                        new HomeRecommendClassificetionHelp().init(mContext, mLinContent, model.getData().getHot_genre_list());//分类热门游戏

                } else {
                    loadFailure();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadStart();
        mPersenter.yxHomePage();
    }

    @Override
    public RecommendPresenter getPersenter() {
        // Returns a new presenter tied to the host activity each time it is called.
        return new RecommendPresenter(mActivity);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recommend;
    }

}
