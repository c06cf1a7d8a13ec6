/*
 * Shows a pageable vertical list of games for one order and genre id, loaded through the
 * presenter's gamelist call. The page field is shared state: pull-to-refresh and
 * notifyDataSetChanged reset it to 1, load-more advances it, and the single observer reads it to
 * decide whether a response replaces the list or is appended. Tapping a game opens its details by
 * game id.
 */
package com.prisatra.game.fragment.classific;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.base.BaseFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.adapter.GameClassificAdaptrer;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.persenter.GameClassicifPresenter;

import java.util.List;

public class GameClassicifFragment extends BaseFragment<GameClassicifPresenter> {

    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mRefresh;

    private GameClassificAdaptrer adaptrer;

    /**
     * Page to request next, or the one just requested; 1 means the response replaces the list, and
     * higher values append to it.
     */
    private int page = 1;


    /**
     * Order and genre filter sent with every request. Both start null until notifyDataSetChanged
     * sets them.
     */
    private String orderby;
    private String genreId;

    @Override
    protected void initView() {
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);

        adaptrer = new GameClassificAdaptrer(R.layout.item_game_classific);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adaptrer);



        adaptrer.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeBean.Gamelist2Bean item = (HomeBean.Gamelist2Bean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext,item.getGameid());
            }
        });


        adaptrer.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before the request; a failed load steps it back, so the
                // retry asks for the same page.
                page +=1;
                mPersenter.gamelist(page,orderby,genreId);

            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page =1;
                mPersenter.gamelist(page,orderby,genreId);

            }
        });



        mPersenter.observe(new LiveObserver<List<HomeBean.Gamelist2Bean>>() {
            @Override
            public void onSuccess(BaseResult<List<HomeBean.Gamelist2Bean>> result) {
                // The refresh spinner and the load-more state are cleared first, for success and
                // failure alike, so neither is left running.
                mRefresh.setRefreshing(false);
                adaptrer.getLoadMoreModule().loadMoreComplete();
                if (result.isOk()){
                    loadSuccess();
                    // Page 1 replaces the list outright, even with an empty result. For later
                    // pages an empty result ends load-more instead of appending.
                    if (page ==1){
                        adaptrer.setList(result.getData());
                    }else {
                        if (result.hasData()){
                            adaptrer.addData(result.getData());
                        }else {
                            adaptrer.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                }else {
                    // For example, if page 3 fails, page returns to 2 and the next load-more asks
                    // for 3 again. Page 1 is never lowered.
                    if (page > 1) page--;
                    loadFailure();
                    adaptrer.getLoadMoreModule().loadMoreFail();
                }
            }
        });


    }



    @Override
    public GameClassicifPresenter getPersenter() {
        return new GameClassicifPresenter(mActivity);
    }




    @Override
    protected void loadData() {
        super.loadData();
        // Sends the current page, order and genre, so values stored earlier by
        // notifyDataSetChanged are used here.
        loadStart();
        mPersenter.gamelist(page,orderby,genreId);



    }

    /**
     * Switches the list to a new genre and restarts at page 1. The genre id is always replaced,
     * even by null or an empty string. When the presenter does not exist yet, only the values are
     * stored, and the next loadData sends them.
     */
    public void notifyDataSetChanged(String genre_id, String orderby) {
        this.genreId = genre_id;
        // an empty order keeps the previous one
        if (!TextUtils.isEmpty(orderby)){
            this.orderby = orderby;
        }
        page =1;
        if (mPersenter !=null){
            mPersenter.gamelist(page,this.orderby,genre_id);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_classific;
    }
}
