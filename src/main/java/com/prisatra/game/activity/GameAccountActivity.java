/*
 * Shows a paged list of accounts for one game, taken from the game bean in the launching intent,
 * with three sort tabs, pull-to-refresh and load-more. Every request goes through the presenter's
 * getData with the game id, the current orderby key and the page. One shared observer handles all
 * replies: page 1 replaces the list, and higher pages append to it. The fields stype, page and
 * orderby are shared by the tab, refresh and load-more listeners and that observer, so each
 * listener sets them before it requests.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.prisatra.game.R;
import com.prisatra.game.adapter.GameAccountAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.GameAccountBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.GameAccountPersenter;
import com.garrario.library.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GameAccountActivity extends BaseTitleActivity<GameAccountPersenter> {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvDefault;
    private TextView mTvNew;
    private TextView mTvMost;

    private GameAccountAdapter accountAdapter;
    /**
     * Read from the intent in initData. While it is null, no request is sent and the title falls
     * back to a fixed text.
     */
    private GameListForGenerBean gameBean;
    private int stype = 1;//1：默认 2：最新 3：最多
    /**
     * Current page, counted from 1. When it is 1, the next reply replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Sort key sent with every request: empty for default, "new" for newest, "paytotal" for most.
     * The tabs set it, and refresh and load-more reuse it unchanged.
     */
    private String orderby = "";

    /**
     * Stores the game bean under the key "gameBean", which initData reads back, so the two keys
     * must stay the same.
     */
    public static void toActivity(Context context, GameListForGenerBean gameBean) {
        Intent intent = new Intent(context, GameAccountActivity.class);
        intent.putExtra("gameBean", gameBean);
        context.startActivity(intent);
    }

    @Override
    public String getTitleName() {
        return gameBean == null ? "标题" : gameBean.getGamename();
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_game_account;
    }

    @Override
    public GameAccountPersenter getPersenter() {
        return new GameAccountPersenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvDefault = findViewById(R.id.tv_default);
        mTvNew = findViewById(R.id.tv_new);
        mTvMost = findViewById(R.id.tv_most);
        accountAdapter = new GameAccountAdapter(R.layout.zdw_item_game_account);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(accountAdapter);
        // The adapter shows this when the list is empty, including when a reply had entries but
        // none of type 3 or 4.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        ImageView ivEmpty = empty.findViewById(R.id.iv_img);
        ivEmpty.setImageResource(R.mipmap.icon_empty_card);
        TextView tvMsg = empty.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无数据");
        accountAdapter.setEmptyView(empty);

        // Each sort tab records its mode in stype, recolours the tabs, goes back to page 1 and
        // sets its orderby before requesting, so the reply replaces the list rather than
        // appending.
        mTvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stype = 1;
                resetView();
                page = 1;
                orderby = "";
                if (gameBean != null) {
                    mPersenter.getData(gameBean.getGameid(), orderby, page);
                }
            }
        });

        mTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stype = 2;
                resetView();
                page = 1;
                orderby = "new";
                if (gameBean != null) {
                    mPersenter.getData(gameBean.getGameid(), orderby, page);
                }
            }
        });
        mTvMost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stype = 3;
                resetView();
                page = 1;
                orderby = "paytotal";
                if (gameBean != null) {
                    mPersenter.getData(gameBean.getGameid(), orderby, page);
                }
            }
        });

        accountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A type 3 entry opens details by cid and a type 4 entry by unid. Any other type
                // does nothing on tap.
                GameAccountBean bean = (GameAccountBean) adapter.getItem(position);
                if ("3".equals(bean.getType())) {
                    GameDetailsActivity.toActivityForCid(mContext, bean.getCid());
                } else if ("4".equals(bean.getType())) {
                    GameDetailsActivity.toActivityForUnid(mContext, bean.getUnid());
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current sort and only resets the page. Without a game bean no
                // reply will arrive to stop the spinner, so it is stopped here.
                page = 1;
                if (gameBean != null) {
                    mPersenter.getData(gameBean.getGameid(), orderby, page);
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
        accountAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, so the result handler sees the new page
                // number and appends instead of replacing; a failed page steps it back.
                page++;
                mPersenter.getData(gameBean.getGameid(), orderby, page);
            }
        });

        mPersenter.observe(new LiveObserver<List<GameAccountBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameAccountBean>> bean) {
                // Both indicators are cleared before isOk is checked, so a failed reply does not
                // leave the spinner or the load-more footer running.
                mRefreshLayout.setRefreshing(false);
                accountAdapter.getLoadMoreModule().loadMoreComplete();
                if (bean.isOk()) {
                    // only types 3 and 4 are shown
                    List<GameAccountBean> dataList = new ArrayList<>();
                    if (bean.getData() != null) {
                        for (GameAccountBean accountBean: bean.getData()){
                            if ("3".equals(accountBean.getType()) || "4".equals(accountBean.getType())) {
                                dataList.add(accountBean);
                            }
                        }
                    }
                    // Page 1 comes from the first load, a refresh or a tab change, and any of
                    // these replaces the whole list.
                    if (page == 1) {
                        accountAdapter.setList(dataList);
                        if (accountAdapter.getData().size() > 0) {
                            // After the list is replaced, it scrolls back to the top so the new
                            // first entries are visible.
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    } else {
                        accountAdapter.addData(dataList);
                    }
                    // The end test uses the raw reply size, before filtering. A page of 12 entries
                    // with only 5 of type 3 or 4 appends 5 and keeps load-more on. A page of 11
                    // entries, or no data at all, ends it.
                    if (bean.getData() == null || bean.getData().size() < 12) {
                        accountAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else if (page > 1) {
                    // a failed page is asked for again by the next load-more
                    page--;
                }
            }
        });
        // Paints the tabs for the starting stype of 1, so the default tab begins highlighted.
        resetView();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            gameBean = (GameListForGenerBean) getIntent().getSerializableExtra("gameBean");
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
        if (gameBean != null) {
            // The spinner is turned on by hand because this first load is not started by a swipe.
            // The observer's onSuccess turns it off.
            mRefreshLayout.setRefreshing(true);
            mPersenter.getData(gameBean.getGameid(), orderby, page);
        }
    }

    /**
     * Gives the tab matching stype the highlight colour and the other two the plain colour. A
     * stype outside 1 to 3 leaves all colours as they were.
     */
    private void resetView() {
        if (stype == 1) {
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c3));
            mTvMost.setTextColor(ResCompat.getColor(R.color.c3));
        } else if (stype == 2) {
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c3));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mTvMost.setTextColor(ResCompat.getColor(R.color.c3));
        } else if (stype == 3) {
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c3));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c3));
            mTvMost.setTextColor(ResCompat.getColor(R.color.c_FF272B));
        }
    }


}
