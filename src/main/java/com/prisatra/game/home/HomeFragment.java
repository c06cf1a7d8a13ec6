/*
 * Builds the home screen as a vertical stack of sections inside mLinContent. The stack is rebuilt
 * from scratch each time a home-data request succeeds, both on load and on pull-to-refresh. Each
 * section helper gets the context, the container and its slice of the data, and its init() adds it
 * to the container. The screen also holds the message and search entries and shows an
 * authentication tip popup once.
 */
package com.prisatra.game.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.activity.MessageActivity;
import com.prisatra.game.activity.SearchActivity;
import com.garrario.library.base.BaseFragment;
import com.prisatra.game.bean.HomeDataBean;
import com.prisatra.game.help.home.HomeBannerHelp;
import com.prisatra.game.help.home.HomeBoutiqueHelp;
import com.prisatra.game.help.home.HomeFuliHelp;
import com.prisatra.game.help.home.HomeHotHelp;
import com.prisatra.game.help.home.HomeNavigationHelp;
import com.prisatra.game.help.home.HomeRecommendHelp;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.AuthenticationTipPop;
import com.prisatra.game.presenter.HomePresenter;
import com.prisatra.game.utils.MMkvUtils;

public class HomeFragment extends BaseFragment<HomePresenter> {

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout mLinContent;

    @Override
    protected int setContentView() {
        return R.layout.zdw_fragment_home;
    }

    @Override
    protected void initView() {
        mLinContent=findViewById(R.id.lin_content);
        refreshLayout=findViewById(R.id.refreshLayout);
        findViewById(R.id.iv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.toActivity(mContext);
            }
        });
        findViewById(R.id.tv_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.indexPage2108();
            }
        });
        mPersenter.observe(new LiveObserver<HomeDataBean>() {
            @Override
            public void onSuccess(BaseResult<HomeDataBean> result) {
                // The spinner stops for every result, successful or not.
                refreshLayout.setRefreshing(false);
                if (result.isOk()){
                    // Old sections are removed before the new ones are added so a refresh does not
                    // duplicate them. This happens only on success, so a failed refresh keeps the
                    // previous content, while a success without data leaves the container empty.
                    mLinContent.removeAllViews();
                    if (result.hasData()){
                        // Sections are appended in call order, so this order is the on-screen
                        // order. Each list-based section is skipped when its list is null or
                        // empty.
                        if (result.getData().getSlider_list()!=null&&result.getData().getSlider_list().size()>0){
                            new HomeBannerHelp(mContext,mLinContent,result.getData().getSlider_list()).init();
                        }
                        // Unlike the list sections, navigation is always added, without checking
                        // what getMeiri returns.
                        new HomeNavigationHelp(mContext,mLinContent,result.getData().getMeiri()).init();
                        if (result.getData().getTuijianlist()!=null&&result.getData().getTuijianlist().size()>0){
                            new HomeRecommendHelp(mContext,mLinContent,result.getData().getTuijianlist()).init();
                        }
                        if (result.getData().getZhidelist()!=null&&result.getData().getZhidelist().size()>0){
                            new HomeBoutiqueHelp(mContext,mLinContent,result.getData().getZhidelist()).init();
                        }
                        if (result.getData().getZhongbanglist()!=null&&result.getData().getZhongbanglist().size()>0){
                            new HomeFuliHelp(mContext,mLinContent,result.getData().getZhongbanglist()).init();
                        }
                        if (result.getData().getRemailist()!=null&&result.getData().getRemailist().size()>0){
                            new HomeHotHelp(mContext,mLinContent,result.getData().getRemailist()).init();
                        }
                    }
                }
            }
        });
    }

    @Override
    public HomePresenter getPersenter() {
        return new HomePresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPersenter.indexPage2108();
        // Shows the tip only while the stored flag is unset.
        if (!MMkvUtils.decodeBool("isShowAuthentication")){
            authenticationTipPop();
        }
    }

    private void authenticationTipPop(){
        // The flag is written before the popup shows, so the tip does not return on later loads
        // even if it is never confirmed.
        MMkvUtils.encode("isShowAuthentication",true);
        // Back and outside touches are disabled, so only the popup's own controls can close it.
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new AuthenticationTipPop(mContext))
                .show();
    }
}
