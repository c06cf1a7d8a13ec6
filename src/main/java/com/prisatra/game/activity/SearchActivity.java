/*
 * Runs a keyword search over two result lists, privilege items (type 1) and finished items (type
 * 2), shown one at a time in a single RecyclerView. Typing, switching tabs and load-more all ask
 * the presenter for a page: index_more2 for the privilege list, index_more for the finished list.
 * Two LiveObservers receive the results, and each acts only when getNum() matches its list. Both
 * lists share one page counter, which starts at 1 for new text or a tab switch, goes up on
 * load-more, and goes back down when a later page fails.
 */
package com.prisatra.game.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.prisatra.game.R;
import com.prisatra.game.adapter.SearchCpAdapter;
import com.prisatra.game.adapter.SearchTqAdapter;
import com.garrario.library.base.BaseActivity;
import com.prisatra.game.bean.GameFlBean;
import com.prisatra.game.bean.GameKjBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.SearchPresenter;
import com.garrario.library.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> {

    private TextView mTvTq;
    private TextView mTvCp;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * Both adapters are built once in initView; the RecyclerView holds only one at a time, and the
     * other is attached by showTab.
     */
    private SearchTqAdapter tqAdapter;
    private SearchCpAdapter cpAdapter;
    private RecyclerView mRecyclerView;
    private int type = 1;//默认为1 1为特权 //2为成品
    /**
     * One counter serves both tabs, so every path that changes the list (new text, tab switch)
     * must reset it to 1 before requesting.
     */
    private int page = 1;
    @Override
    public int getContentView() {
        return R.layout.zdw_activity_search;
    }

    @Override
    public SearchPresenter getPersenter() {
        return new SearchPresenter(mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        mTvTq = findViewById(R.id.tv_tq);
        mTvCp = findViewById(R.id.tv_cp);
        mRecyclerView = findViewById(R.id.recyclerView);
        tqAdapter = new SearchTqAdapter(R.layout.zdw_item_search_tq);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The privilege adapter is attached first, matching the default type of 1.
        mRecyclerView.setAdapter(tqAdapter);

        // Each adapter gets its own inflated empty view, because one View instance can sit in only
        // one parent.
        View tqEmptyView = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        ImageView tqEmptyImage = tqEmptyView.findViewById(R.id.iv_img);
        TextView tqEmptyText = tqEmptyView.findViewById(R.id.tv_msg);
        tqEmptyImage.setImageResource(R.mipmap.icon_search_empty);
        tqEmptyText.setText("未搜索到相关内容");
        tqAdapter.setEmptyView(tqEmptyView);


        cpAdapter = new SearchCpAdapter(R.layout.zdw_item_search_cp);
        View cpEmptyView = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_empty, null);
        ImageView cpEmptyImage = cpEmptyView.findViewById(R.id.iv_img);
        TextView cpEmptyText = cpEmptyView.findViewById(R.id.tv_msg);
        cpEmptyImage.setImageResource(R.mipmap.icon_search_empty);
        cpEmptyText.setText("未搜索到相关内容");
        cpAdapter.setEmptyView(cpEmptyView);


        mTvTq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so it neither resets the
                // page nor sends a second request.
                if (type != 1){
                    type = 1;
                    showTab();
                }
            }
        });
        mTvCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2){
                    type = 2;
                    showTab();
                }
            }
        });

        tqAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Privilege rows open the details screen by cid; finished rows below open it by
                // unid.
                GameFlBean item = (GameFlBean) adapter.getItem(position);
                GameDetailsActivity.toActivityForCid(mContext,item.getCid());
            }
        });
        cpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameKjBean item = (GameKjBean) adapter.getItem(position);
                GameDetailsActivity.toActivityForUnid(mContext,item.getUnid());
            }
        });
        tqAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request. For example, after page 1 has loaded,
                // this asks for page 2 with whatever text is in the box now.
                page++;
                mPersenter.index_more2(page,mEtSearch.getText().toString());
            }
        });
        cpAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPersenter.index_more(page,mEtSearch.getText().toString());
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reaches here, so each keystroke either clears the list or sends one
                // page-1 request.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)){
                    // On empty text only the list that is on screen is cleared, and no request is
                    // sent.
                    if (mRecyclerView.getAdapter() instanceof SearchTqAdapter){
                        tqAdapter.setList(new ArrayList<>());
                    }
                    if (mRecyclerView.getAdapter() instanceof SearchCpAdapter){
                        cpAdapter.setList(new ArrayList<>());
                    }
                }else {
                    // a new search text starts again from the first page
                    page = 1;
                    // The request is chosen by the adapter currently attached, not by type, so the
                    // two always agree with what is displayed.
                    if (mRecyclerView.getAdapter() instanceof SearchTqAdapter){
                        mPersenter.index_more2(page,keyword);
                    }
                    if (mRecyclerView.getAdapter() instanceof SearchCpAdapter){
                        mPersenter.index_more(page,keyword);
                    }

                }
            }
        });

        mPersenter.observe(new LiveObserver<List<GameFlBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameFlBean>> data) {
                // The tag in getNum() keeps finished-list results away from this adapter.
                if (data.getNum() == 1){//代表特权列表
                    // 加载完成，将加载动画去除
                    tqAdapter.getLoadMoreModule().loadMoreComplete();
                    if (data.isOk()) {
                        // Page 1 replaces the whole list, which clears results left over from
                        // earlier text.
                        if (page == 1) {
                            tqAdapter.setList(data.getData());
                        } else {
                            // An empty later page ends paging. For example, if page 3 comes back
                            // empty, loadMoreEnd stops further load-more calls and page stays at
                            // 3.
                            if (!data.hasData()) {
                                tqAdapter.getLoadMoreModule().loadMoreEnd();
                                return;
                            }
                            tqAdapter.addData(data.getData());
                        }
                    } else if (page > 1) {
                        // a failed page is asked for again by the next load-more
                        page--;
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<GameKjBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameKjBean>> data) {
                if (data.getNum() == 2){//代表成品列表
                    // 加载完成，将加载动画去除
                    cpAdapter.getLoadMoreModule().loadMoreComplete();
                    if (data.isOk()) {
                        // The finished list uses the same replace, append or end rules as the
                        // privilege list above.
                        if (page == 1) {
                            cpAdapter.setList(data.getData());
                        } else {
                            if (!data.hasData()) {
                                cpAdapter.getLoadMoreModule().loadMoreEnd();
                                return;
                            }
                            cpAdapter.addData(data.getData());
                        }
                    } else if (page > 1) {
                        // a failed page is asked for again by the next load-more
                        page--;
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Nothing is fetched here, so the list stays empty until text is typed.
        loadSuccess();
    }

    /**
     * Resets paging, marks the selected tab in the highlight colour and greys the other, attaches
     * that tab's adapter, and either clears it or fetches page 1 for the current text.
     */
    private void showTab() {
        page = 1;
        if (type == 1){
            mTvTq.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            mTvCp.setTextColor(ResCompat.getColor(R.color.c3));
            // The adapter is swapped only when the other one is attached.
            if (mRecyclerView.getAdapter() instanceof SearchCpAdapter){
                mRecyclerView.setAdapter(tqAdapter);
            }
            // With an empty box the newly shown list is emptied rather than keeping results from a
            // previous search.
            if (TextUtils.isEmpty(mEtSearch.getText().toString())){
                tqAdapter.setList(new ArrayList<>());
            }else {
                mPersenter.index_more2(page,mEtSearch.getText().toString());
            }
        }else if (type == 2){
            mTvTq.setTextColor(ResCompat.getColor(R.color.c3));
            mTvCp.setTextColor(ResCompat.getColor(R.color.c_FF272B));
            if (mRecyclerView.getAdapter() instanceof SearchTqAdapter){
                mRecyclerView.setAdapter(cpAdapter);
            }
            if (TextUtils.isEmpty(mEtSearch.getText().toString())){
                cpAdapter.setList(new ArrayList<>());
            }else {
                mPersenter.index_more(page,mEtSearch.getText().toString());
            }
        }
    }

}
