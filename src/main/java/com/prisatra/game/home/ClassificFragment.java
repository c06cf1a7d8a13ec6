/*
 * Shows a four-column grid of games filtered either by genre or by a letter keyword, with
 * pull-to-refresh and paged loading. Each filter popup is anchored below the selector row. A
 * choice in either popup sets one filter, blanks the other and restarts at page 1 before asking
 * the presenter for content. Refresh and load-more reuse whatever filters are current. Results
 * arrive through two observers told apart by the result number: 1 fills the genre list the genre
 * popup needs, 2 replaces or extends the grid depending on the page. resetView recolors the two
 * selector tabs from sType.
 */
package com.prisatra.game.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.activity.GameAccountActivity;
import com.prisatra.game.adapter.GameAdapter;
import com.garrario.library.base.BaseFragment;
import com.prisatra.game.bean.GameListForGenerBean;
import com.prisatra.game.bean.GenerBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.GameSelecteClassifiePop;
import com.prisatra.game.pop.GameSelecteZmPop;
import com.prisatra.game.presenter.ClassificPresenter;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class ClassificFragment extends BaseFragment<ClassificPresenter> {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GameAdapter gameAdapter;

    private TextView mTvClassific,mTvZm;
    private ImageView mIvS1,mIvS2;

    private LinearLayout mLinSelecte;

    private int sType=1;//1.分类 2.字母
    /**
     * Shared between requests and the response handler, which reads it to choose between replacing
     * and appending, so it must still hold the requested page when the result arrives.
     */
    private int page=1;

    private List<GenerBean> classifics;
    /**
     * Mutually exclusive filters: each popup sets its own and sets the other to "". Both start
     * null, and the first request passes empty-string literals instead.
     */
    private String genre_id,kw;

    @Override
    protected int setContentView() {
        return R.layout.zdw_fragment_classific;
    }

    @Override
    protected void initView() {
        mRefreshLayout=findViewById(R.id.refreshLayout);
        mRecyclerView=findViewById(R.id.recyclerView);
        mTvClassific=findViewById(R.id.tv_classific);
        mIvS1=findViewById(R.id.iv_s1);
        mTvZm=findViewById(R.id.tv_zm);
        mIvS2=findViewById(R.id.iv_s2);
        mLinSelecte=findViewById(R.id.lin_selecte);
        gameAdapter=new GameAdapter(R.layout.zdw_item_game);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerView.setAdapter(gameAdapter);
        findViewById(R.id.lin_classific).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The genre popup opens only once the genre list has been stored by the num==1
                // observer; a tap before that does nothing, not even a tab highlight change.
                if (classifics!=null){
                    // The highlight switches before the popup shows, so it stays on this tab even
                    // if the popup is dismissed without a choice.
                    sType=1;
                    resetView();
                    new XPopup.Builder(mContext)
                            .atView(mLinSelecte)
                            .asCustom(new GameSelecteClassifiePop(mContext,classifics, new GameSelecteClassifiePop.OnItemSelecteListener() {
                                @Override
                                public void onSelecte(String genreId) {
                                    page=1;
                                    genre_id=genreId;
                                    kw="";
                                    mPersenter.getContentData(page,genre_id,kw);
                                }
                            })).show();
                }
            }
        });
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because grid items only come from setList/addData with
                // GameListForGenerBean lists.
                GameListForGenerBean bean= (GameListForGenerBean) adapter.getItem(position);
                GameAccountActivity.toActivity(mContext,bean);
            }
        });
        findViewById(R.id.lin_zm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sType=2;
                resetView();
                new XPopup.Builder(mContext).atView(mLinSelecte)
                        .asCustom(new GameSelecteZmPop(mContext, new GameSelecteZmPop.OnItemSelecteListener() {
                            @Override
                            public void onSelecte(String kw) {
                                page=1;
                                ClassificFragment.this.kw=kw;
                                genre_id="";
                                mPersenter.getContentData(page,genre_id,kw);
                            }
                        })).show();
            }
        });
        gameAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; the failure branch of the result
                // handler steps it back.
                page++;
                mPersenter.getContentData(page,genre_id,kw);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current filters but restarts at page 1, so the result replaces
                // the whole list.
                page=1;
                mPersenter.getContentData(page,genre_id,kw);
            }
        });
        mPersenter.observe(new LiveObserver<List<GenerBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GenerBean>> result) {
                // Results with any other number also pass through this observer and are ignored
                // here.
                if (result.getNum()==1){
                    if (result.isOk()){
                        classifics=result.getData();
                        // Inserts an extra first entry that carries only a genre name, changing
                        // the list object the result returned.
                        classifics.add(0,new GenerBean().setGenre_name("不限"));
                    }else {
                        loadFailure();
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<GameListForGenerBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameListForGenerBean>> result) {
                if (result.getNum()==2){
                    // Both spinners are stopped before the outcome is checked, so neither stays
                    // stuck after a failure.
                    mRefreshLayout.setRefreshing(false);
                    gameAdapter.getLoadMoreModule().loadMoreComplete();
                    if (result.isOk()){
                        loadSuccess();
                        // Page 1 comes from a new filter, a refresh or the first load. The list is
                        // replaced and the view scrolls to the top only when there is at least one
                        // game.
                        if (page==1){
                            gameAdapter.setList(result.getData());
                            if (gameAdapter.getData().size()>0){
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        }else {
                            // An empty later page marks the end of loading, which stops further
                            // load-more calls and leaves the list unchanged.
                            if (result.hasData()){
                                gameAdapter.addData(result.getData());
                            }else {
                                gameAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }else {
                        // a failed page is asked for again by the next load-more
                        if (page>1){
                            // Example: page 3 fails, page drops back to 2, and the next load-more
                            // increments it to 3 and retries.
                            page--;
                        }
                        loadFailure();
                    }
                }
            }
        });
        // Paints the tabs for the default sType of 1 before asking for the first unfiltered page.
        resetView();
        mPersenter.getContentData(page,"","");
    }

    @Override
    public ClassificPresenter getPersenter() {
        return new ClassificPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Tab data is requested here, separately from the first grid page requested at the end of
        // initView.
        mPersenter.getTabData();
    }

    private void resetView(){
        // The chosen tab gets color c_FF272B and the down2 icon; the other tab gets c3 and down1.
        // Any other sType leaves both tabs as they are.
        if (sType==1){
            mTvClassific.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mIvS1.setImageResource(R.mipmap.icon_classific_down2);
            mTvZm.setTextColor(ResCompat.getColor(R.color.c3));
            mIvS2.setImageResource(R.mipmap.icon_classific_down1);
        }else if (sType==2){
            mTvClassific.setTextColor(ResCompat.getColor(R.color.c3));
            mIvS1.setImageResource(R.mipmap.icon_classific_down1);
            mTvZm.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mIvS2.setImageResource(R.mipmap.icon_classific_down2);
        }
    }
}
