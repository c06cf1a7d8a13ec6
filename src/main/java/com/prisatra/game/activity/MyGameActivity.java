/*
 * Shows the signed-in user's game list in a pull-to-refresh list and opens a game's detail page on
 * tap. initView wires the views, the tap and refresh handlers and a presenter observer; loadData
 * then shows the spinner and asks the presenter for the list through mygame(). Every reply lands
 * in that one observer, which stops the spinner and replaces the adapter's rows only when the
 * result is ok. initView must run before loadData, because loadData uses the refresh view that
 * initView finds.
 */
package com.prisatra.game.activity;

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
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.MyGameAdapter;
import com.prisatra.game.bean.MyGameBean;
import com.prisatra.game.persenter.MyGamePresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.List;

public class MyGameActivity extends BaseTitleActivity<MyGamePresenter> {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    private MyGameAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_my_game;
    }

    @Override
    public String getTitleName() {
        return "我的游戏";
    }

    /**
     * Checks the stored login state first: a signed-out user is sent to LoginActivity instead, and
     * nothing here reopens this screen after login.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            Intent mIntent = new Intent(context, MyGameActivity.class);
            context.startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(context, LoginActivity.class);
            context.startActivity(mIntent);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public MyGamePresenter getPersenter() {
        return new MyGamePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MyGameAdapter(R.layout.item_game_classific);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter holds MyGameBean rows, so the item is cast back to read the game id
                // for the details screen.
                MyGameBean game = (MyGameBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, game.getGameid());
            }
        });

        // Pull-to-refresh reissues the same request, and the observer below clears the spinner.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.mygame();
            }
        });


        mPersenter.observe(new LiveObserver<List<MyGameBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyGameBean>> data) {
                mRefresh.setRefreshing(false);
                // A failed result leaves the previous rows in place, but the spinner has already
                // been stopped above.
                if (data.isOk()) {
                    adapter.setList(data.getData());
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        mRefresh.setRefreshing(true);
        mPersenter.mygame();
    }

}
