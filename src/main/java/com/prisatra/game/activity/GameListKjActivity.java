/*
 * Shows a paged game list with three sort tabs and a search box whose results appear in a second
 * list over it, and the orderby passed to toActivity chooses the starting sort. Tabs,
 * pull-to-refresh and load-more call indexMore with the shared page and orderby, while typing and
 * search load-more call dcGamelist with spage. Two observers on the same presenter split replies
 * by getNum(), 1 for the main list and 2 for search, and treat a page or spage of 1 as a reason to
 * replace rather than append. initData maps the incoming orderby to the highlighted tab, and
 * loadData sends the first request with that orderby.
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
import com.prisatra.game.adapter.GameListKjAdapter;
import com.prisatra.game.adapter.SearchResultAdapter;
import com.garrario.library.base.BaseActivity;
import com.prisatra.game.bean.GameKjBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.GameListKjPresenter;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class GameListKjActivity extends BaseActivity<GameListKjPresenter> {
    private TextView mTvDefault;
    private TextView mTvNew;
    private TextView mTvMost;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditText mEtSearch;
    private RecyclerView mSearchRecyclerView;
    private GameListKjAdapter adapter;
    private SearchResultAdapter resultAdapter;
    /**
     * stype runs from 1 to 3 and only drives resetView's colouring; orderby is what each main-list
     * request actually sends.
     */
    private int stype = 1;
    private int page = 1;
    /**
     * spage counts search pages apart from page, so paging the search list never moves the main
     * list's position, and the reverse also holds.
     */
    private int spage = 1;
    private String orderby = "";

    /**
     * orderby travels as the extra "orderby" and is read back in initData; the values "sort",
     * "need_integral" and empty each select a matching tab.
     */
    public static void toActivity(Context context,String orderby){
        Intent intent = new Intent(context,GameListKjActivity.class);
        intent.putExtra("orderby",orderby);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_game_list_kj;
    }

    @Override
    public GameListKjPresenter getPersenter() {
        return new GameListKjPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvDefault = findViewById(R.id.tv_default);
        mTvNew = findViewById(R.id.tv_new);
        mTvMost = findViewById(R.id.tv_most);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEtSearch = findViewById(R.id.et_search);
        mSearchRecyclerView = findViewById(R.id.search_recyclerView);
        adapter = new GameListKjAdapter(R.layout.zdw_item_search_cp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Only the search adapter gets this empty view, so the message appears when a search finds
        // nothing and never for the main list.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty,null);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText("没找到内容，联系客服预约一下");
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
                // Each edit restarts the search at page 1, so the search observer replaces the old
                // results instead of appending to them.
                spage = 1;
                if (TextUtils.isEmpty(editable)){
                    // An empty box hides the search list without sending a request; the stale rows
                    // stay in the adapter until the next search replaces them.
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
                page = 1;
                // The tabs send "sort", empty and "need_integral" with stype 1, 2 and 3. This
                // matches the mapping in initData, so a launch with one of those values looks the
                // same as tapping its tab.
                orderby = "sort";
                mPersenter.indexMore(page,orderby);
            }
        });

        mTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stype = 2;
                resetView();
                page = 1;
                orderby = "";
                mPersenter.indexMore(page,orderby);
            }
        });

        mTvMost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stype = 3;
                resetView();
                page = 1;
                orderby = "need_integral";
                mPersenter.indexMore(page,orderby);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Main-list rows open details by unid, whereas search rows open the account screen
                // with the whole bean.
                GameKjBean bean = (GameKjBean) adapter.getItem(position);
                GameDetailsActivity.toActivityForUnid(mContext,bean.getUnid());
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
                // Refresh keeps the selected orderby and only rewinds to the first page.
                page = 1;
                mPersenter.indexMore(page,orderby);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request so the observer sees page > 1 and appends
                // the reply.
                page++;
                mPersenter.indexMore(page,orderby);
            }
        });

        resultAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                spage++;
                // Search load-more reads the box's current text, not a stored query.
                mPersenter.dcGamelist(mEtSearch.getText().toString(),spage);
            }
        });

        mPersenter.observe(new LiveObserver<List<GameKjBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameKjBean>> result) {
                // The spinner and the load-more state are cleared before any check, so they stop
                // for every reply this observer receives.
                mRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreComplete();
                // Type-1 replies feed the main list; at page 1 the list is replaced, and on later
                // pages rows are appended.
                if (result.getNum() == 1){
                    if (page == 1){
                        adapter.setList(result.getData());
                        // A scroll back to the top after a fresh first page shows the start of the
                        // newly sorted list, and it is skipped when nothing came back.
                        if (adapter != null && adapter.getData().size()>0) {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }else {
                        // An empty later page ends load-more for this list and leaves the rows as
                        // they were.
                        if (!result.hasData()){
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        adapter.addData(result.getData());
                    }
                }
            }
        });

        // This observer is raw because search replies carry GameListForGenerBean lists; the data
        // is cast only once getNum() == 2 and isOk() both hold.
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
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // like an empty string, so that case selects the second tab.
        orderby = getIntent().getStringExtra("orderby");
        // Empty selects the second tab, "sort" the first and "need_integral" the third; any other
        // value leaves stype at its start value of 1.
        if (TextUtils.isEmpty(orderby)){
            stype = 2;
        }else if ("sort".equals(orderby)){
            stype = 1;
        }else if ("need_integral".equals(orderby)){
            stype = 3;
        }
        // No resetView call appears in this class's initView, so this is where the tabs first get
        // their colours.
        resetView();
    }

    @Override
    public void loadData() {
        // Sends the first request with the orderby that initData read, provided initData has run
        // before it.
        loadSuccess();
        mPersenter.indexMore(page,orderby);
    }

    /**
     * Gives the tab for stype the colour c_FF272B and the other two tabs c3; a stype outside 1 to
     * 3 leaves all colours unchanged.
     */
    private void resetView() {
        if (stype==1){
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c3));
            mTvMost.setTextColor(ResCompat.getColor(R.color.c3));
        }else if (stype==2){
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c3));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mTvMost.setTextColor(ResCompat.getColor(R.color.c3));
        } else if (stype==3){
            mTvDefault.setTextColor(ResCompat.getColor(R.color.c3));
            mTvNew.setTextColor(ResCompat.getColor(R.color.c3));
            mTvMost.setTextColor(ResCompat.getColor(R.color.c_FF272B));
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first clears any search text, which through the text watcher hides the
        // search list; only a press with an empty box closes the screen.
        if (mEtSearch.getText().length()>0){
            mEtSearch.setText("");
        }else {
            super.onBackPressed();
        }
    }
}
