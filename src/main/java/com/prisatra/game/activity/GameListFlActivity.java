/*
 * Shows a paged game list with two sort tabs and a search box whose results appear in a second
 * list over it. Tab clicks, pull-to-refresh and load-more call indexMore2 with the shared page and
 * orderby fields, while typing and search load-more call dcGamelist with spage. Both kinds of
 * reply reach observers registered on the same presenter, and each observer acts only on replies
 * whose getNum() matches its kind: 1 for the main list, 2 for search. A page or spage of 1 means
 * the reply replaces its list, and any higher value appends.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.prisatra.game.R;
import com.prisatra.game.adapter.GameListFlAdapter;
import com.prisatra.game.adapter.SearchResultAdapter;
import com.garrario.library.base.BaseActivity;
import com.prisatra.game.bean.GameFlBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.GameListFlPresenter;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class GameListFlActivity extends BaseActivity<GameListFlPresenter> {
    private TextView mTvDefault;
    private TextView mTvNew;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditText mEtSearch;
    private RecyclerView mSearchRecyclerView;
    private GameListFlAdapter adapter;
    private SearchResultAdapter resultAdapter;
    /**
     * stype only records which tab resetView highlights (1 default, 2 new); orderby is the value
     * actually sent with every main-list request.
     */
    private int stype = 1;
    /**
     * page is the main-list page last requested and spage the search page last requested; the
     * reply handlers compare them with 1 to choose between replacing and appending, so each must
     * be set before its request is sent.
     */
    private int page = 1;
    private int spage = 1;
    private String orderby = "";

    /**
     * No extras are passed, so the first load uses the field defaults: page 1 and an empty
     * orderby.
     */
    public static void toActivity(Context context){
        Intent intent = new Intent(context,GameListFlActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_game_list_fl;
    }

    @Override
    public GameListFlPresenter getPersenter() {
        return new GameListFlPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvDefault = findViewById(R.id.tv_default);
        mTvNew = findViewById(R.id.tv_new);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEtSearch = findViewById(R.id.et_search);
        mSearchRecyclerView = findViewById(R.id.search_recyclerView);
        adapter = new GameListFlAdapter(R.layout.zdw_item_search_tq);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Only the search adapter gets this empty view, so an empty search shows the message while
        // an empty main list shows nothing.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty,null);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无数据");
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new SearchResultAdapter(R.layout.zdw_item_search_result);
        mSearchRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setEmptyView(emptyView);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting spage before the request makes the search observer replace its list
                // rather than append to it; for example, typing another letter after scrolling to
                // spage 3 starts again at page 1.
                spage = 1;
                if (TextUtils.isEmpty(editable)){
                    // Clearing the box hides the search list without sending a request, so the old
                    // results stay in the adapter until the next non-empty search replaces them.
                    mSearchRecyclerView.setVisibility(View.GONE);
                }else {
                    mSearchRecyclerView.setVisibility(View.VISIBLE);
                    mPersenter.dcGamelist(editable.toString(),spage);
                }
            }
        });

        mTvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stype = 1;
                resetView();
                // Changing tab restarts at page 1 so the reply replaces the list; the default tab
                // sends an empty orderby and the new tab sends "id".
                page = 1;
                orderby = "";
                mPersenter.indexMore2(page,orderby);
            }
        });

        mTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stype = 2;
                resetView();
                page = 1;
                orderby = "id";
                mPersenter.indexMore2(page,orderby);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Main-list rows open details by cid, whereas search rows open the account screen
                // with the whole bean.
                GameFlBean bean = (GameFlBean) adapter.getItem(position);
                GameDetailsActivity.toActivityForCid(mContext,bean.getCid());
            }
        });

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        GameListForGenerBean bean = (GameListForGenerBean) adapter.getItem(position);
                        GameAccountActivity.toActivity(mContext,bean);
                    }
                });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current orderby, so it reloads whichever tab is selected.
                page = 1;
                mPersenter.indexMore2(page,orderby);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request so the observer sees page > 1 and appends;
                // the observer rolls page back if the reply fails.
                page++;
                mPersenter.indexMore2(page,orderby);
            }
        });

        resultAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                spage++;
                // Search load-more reads the box's current text instead of a stored query, so it
                // pages whatever is typed now.
                mPersenter.dcGamelist(mEtSearch.getText().toString(),spage);
            }
        });

        mPersenter.observe(new LiveObserver<List<GameFlBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameFlBean>> result) {
                // The spinner and the load-more state are cleared first, so they stop even for a
                // failed reply or one of the other kind.
                mRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreComplete();
                if (result.getNum() == 1 && result.isOk()){
                    if (page == 1){
                        adapter.setList(result.getData());
                        // A scroll to the top after a fresh first page shows the start of the
                        // re-sorted list; it is skipped when that page came back empty.
                        if (adapter.getData().size()>0) {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }else {
                        // An empty later page marks the end of the list, and returning early
                        // leaves the adapter's rows unchanged.
                        if (!result.hasData()){
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        adapter.addData(result.getData());
                    }
                } else if (result.getNum() == 1 && page > 1) {
                    // a failed page is asked for again by the next load-more
                    page--;
                }
            }
        });

        // This observer is raw because search replies carry GameListForGenerBean lists; getData()
        // is cast only after both the getNum() == 2 and isOk() checks pass.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                resultAdapter.getLoadMoreModule().loadMoreComplete();

                if (result.getNum() == 2){
                    if (result.isOk()) {
                        List<GameListForGenerBean> data = (List<GameListForGenerBean>) result.getData();
                        if (spage == 1){
                            resultAdapter.setList(data);
                        }else {
                            if (!result.hasData()){
                                resultAdapter.getLoadMoreModule().loadMoreEnd();
                                return;
                            }
                            resultAdapter.addData(data);
                        }
                    }
                }
            }
        });

        // Colours the tabs to match the starting stype of 1.
        resetView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
        // Requests the first page with the starting page and orderby.
        mPersenter.indexMore2(page,orderby);
    }

    /**
     * Gives the tab chosen by stype the colour c_FF272B and the other tab c3; a stype other than 1
     * or 2 leaves both colours unchanged.
     */
    private void resetView() {
        if (stype==1){
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c3));
        }else if (stype==2){
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c3));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c_FF272B));
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the box has text only clears it, which through the text watcher hides
        // the search list; only a press with an empty box leaves the screen.
        if (mEtSearch.getText().length()>0){
            mEtSearch.setText("");
        }else {
            super.onBackPressed();
        }
    }
}
