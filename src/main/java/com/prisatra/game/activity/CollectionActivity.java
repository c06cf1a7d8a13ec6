/*
 * Shows one game collection, identified by a container id passed in the Intent: its title, cover
 * picture and game list. The id is read from the Intent in initData, then loadData and
 * pull-to-refresh both request the container with it. A single observer fills the list, replaces
 * the empty default title and loads the picture. Tapping a game opens its details page.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.adapter.CollectionAdapter;
import com.prisatra.game.bean.CollectionBean;
import com.prisatra.game.persenter.CollectionPresenter;

public class CollectionActivity extends 
BaseTitleActivity<CollectionPresenter> {

    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private CollectionAdapter adaptrer;
    private ImageView mIvPic;
    private String container_id;

    /**
     * The container id travels as the "container_id" extra, the same key initData reads back.
     */
    public static void toActivity(Context context,String container_id) {
        Intent intent=new Intent(context,CollectionActivity.class);
        intent.putExtra("container_id",container_id);
        context.startActivity(intent);
    }

    @Override
    public CollectionPresenter getPersenter() {
        return new CollectionPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mIvPic=(ImageView) findViewById(R.id.iv_pic);
        adaptrer=new CollectionAdapter(R.layout.item_game_classific);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adaptrer);
        adaptrer.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's own adapter is used to look up the game, and its game id is
                // passed to the details screen.
                CollectionBean.GamelistBean gamelistBean = adaptrer.getItem(position);
                GameDetailsActivity.toActivity(mContext,gamelistBean.getGameid());
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.gameContainer(container_id);
            }
        });
        // Serves both the first load and every pull-to-refresh, since both call gameContainer with
        // the same id.
        mPersenter.observe(new LiveObserver<CollectionBean>() {
            @Override
            public void onSuccess(BaseResult<CollectionBean> result) {
            // The spinner is stopped before the success check, so it also clears when the request
            // fails.
            mRefresh.setRefreshing(false);
                if (result.isOk()){
                    // On success the list, title and picture are all replaced together; on failure
                    // the previous content stays on screen.
                    adaptrer.setList(result.getData().getGamelist());
                    getTvTitle().setText(result.getData().getTitle());
                    // Loads the cover with the placeholder drawable and the value 5 passed to the
                    // helper.
                    GlideUtils.loadCirleImg(result.getData().getPic(), mIvPic, R.drawable.ic_place_holder, 5);
                }
            }
        });
    }

    @Override
    public void initData() {
        // loadData and the refresh listener depend on this value, so it must be read before the
        // first gameContainer call.
        container_id=getIntent().getStringExtra("container_id");
    }

    @Override
    public void loadData() {
      loadSuccess();
      mPersenter.gameContainer(container_id);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_collection;
    }

    @Override
    public String getTitleName() {
        // Empty at first, because the real title only arrives with the collection data.
        return "";
    }
}
