/*
 * Lists news items for one game and opens a tapped item's URL and title in H5Activity. The game id
 * arrives as an Intent extra, is stored by initData, and is sent to GameNewsPresenter both on the
 * first load and on each pull-to-refresh. Both paths end in the single observer registered in
 * initView, which fills the adapter or marks the page as failed.
 */
package com.prisatra.game.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.adapter.GameNewsAdapter;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.persenter.GameNewsPresenter;

import java.util.List;

public class GameNewsActivity extends BaseTitleActivity<GameNewsPresenter> {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    /**
     * The extra key must match the one initData reads.
     */
    public static void toActivity (Context context, String gameId){
        Intent intent = new Intent(context, GameNewsActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }
    @Override
    public int getContentView() {
        return R.layout.activity_game_news;
    }

    @Override
    public GameNewsPresenter getPersenter() {
        return new GameNewsPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "资讯";
    }

    /**
     * Null if the activity was started without the extra.
     */
    private String gameId;
    @Override
    public void initView(Bundle savedInstanceState) {
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GameNewsAdapter adapter = new GameNewsAdapter(R.layout.item_game_details_news);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the stored id, so a refresh repeats the same request that loadData sends.
                mPersenter.gamenews(gameId);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is taken from the adapter's current data by position and cast to the
                // news bean this list holds.
                GameDetailsBean.NewsListBean newsListBean= (GameDetailsBean.NewsListBean) adapter.getData().get(position) ;
                H5Activity.ToActivity(mContext, newsListBean.getUrl(), newsListBean.getTitle());
            }
        });
        mPersenter.observe(new LiveObserver<List<GameDetailsBean.NewsListBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameDetailsBean.NewsListBean>> result) {
                // The spinner is stopped on every result, success or not, whether the request came
                // from loadData or from a swipe.
                mRefresh.setRefreshing(false);
                if (result.isOk()){
                    loadSuccess();
                    adapter.setList(result.getData());
                }else {
                    // On failure setList is not called, so any earlier rows stay in the adapter.
                    loadFailure();
                }
            }
        });
    }

    @Override
    public void initData() {
        gameId = getIntent().getStringExtra("gameId");
    }

    @Override
    public void loadData() {
        // Shows the loading state before the request, and the observer later replaces it with
        // loadSuccess or loadFailure.
        statLoad();
        mPersenter.gamenews(gameId);
    }
}
