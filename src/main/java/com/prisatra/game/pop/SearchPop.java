/*
 * Shows a partial-shadow popup holding a two-column grid of hot searches above a vertical list of
 * search results. Only the result list gets data here, filled as soon as the popup is created, and
 * the hot grid's adapter gets no items in this code.
 */
package com.prisatra.game.pop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.SearchHotAdapter;
import com.prisatra.game.adapter.SearchResultAdapter;
import com.prisatra.game.help.DataHelp;

public class SearchPop extends PartShadowPopupView {
    public SearchPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //热门搜索
        RecyclerView hot_recyclerView = findViewById(R.id.hot_recyclerView);
        // This adapter is attached empty, so the grid shows nothing unless items are added
        // elsewhere.
        SearchHotAdapter hotAdapter = new SearchHotAdapter(R.layout.item_pop_search_hot);
        // Two items per row.
        hot_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hot_recyclerView.setAdapter(hotAdapter);
        //搜索结果
        RecyclerView sreach_recycleView = findViewById(R.id.sreach_recycleView);
        SearchResultAdapter resultAdapter = new SearchResultAdapter(R.layout.item_pop_search_result);
        sreach_recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        sreach_recycleView.setAdapter(resultAdapter);
        // Fills the result list with 20 items from DataHelp.loadData.
        resultAdapter.setList(DataHelp.loadData(20));
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain both RecyclerView ids, because onCreate calls methods on the
        // views it looks up without checking them for null.
        return R.layout.pop_search;
    }
}
