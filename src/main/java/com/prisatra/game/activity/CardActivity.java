/*
 * Lists the games that have gift cards, one server page at a time. loadData and pull-to-refresh
 * request page 1, and load-more requests the next page. A single observer handles every answer and
 * uses the shared page field to decide what to do: page 1 replaces the list, and a later page is
 * appended or, when empty, ends load-more. Tapping a game opens CardDetailsActivity with its game
 * id and platform id.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.CardListAdapter;
import com.prisatra.game.bean.CardListBean;
import com.prisatra.game.presenter.CardPresenter;

import java.util.List;

/**
 * The games with gift cards, a page at a time; a game opens its cards (CardDetailsActivity).
 */
public class CardActivity extends BaseTitleActivity<CardPresenter> {
    private SwipeRefreshLayout mRefreshLayout;
    private CardListAdapter adapter;
    /**
     * The page most recently requested. It starts at 1, advances before each load-more request and
     * steps back when a request fails.
     */
    private int page = 1;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, CardActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_card;
    }

    @Override
    public CardPresenter getPersenter() {
        return new CardPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "游戏礼包";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new CardListAdapter(R.layout.zdw_item_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                CardDetailsActivity.toActivity(mContext, adapter.getItem(position).getGameid(), adapter.getItem(position).getPlat_id()));
        mRefreshLayout.setOnRefreshListener(() -> {
            // A refresh always starts over from page 1, which makes the observer replace the list.
            page = 1;
            mPersenter.cardlist(page);
        });
        // Pre-increment: after page 1, the first load-more requests page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPersenter.cardlist(++page));
        mPersenter.observe(new LiveObserver<List<CardListBean>>() {
            @Override
            public void onSuccess(BaseResult<List<CardListBean>> result) {
                // Both indicators stop on every answer, whichever one started the request.
                mRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreComplete();
                if (!result.isOk()) {
                    // On failure the page steps back, so the next load-more retries it. For
                    // example, a failed request for page 3 sets page to 2, and the next load-more
                    // asks for 3 again. Math.max keeps it at 1 when page 1 fails. loadFailure is
                    // called whichever request failed.
                    page = Math.max(1, page - 1);
                    loadFailure(result.getMsg());
                } else if (page == 1) {
                    loadSuccess();
                    adapter.setList(result.getData());
                } else if (result.hasData()) {
                    adapter.addData(result.getData());
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // First load: the loading state is shown, then page 1 is requested.
        statLoad();
        mPersenter.cardlist(page);
    }
}
