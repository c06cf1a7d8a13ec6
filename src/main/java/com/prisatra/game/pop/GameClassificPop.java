/*
 * Part-shadow drop-down popup that shows game genres in a five-column grid, highlights the
 * selected genre id and reports a new pick. The constructor keeps the list, the starting id and
 * the callback. onCreate sets the selected id before the list, so the first draw already
 * highlights it. notifiId lets the host move the highlight later without rebuilding the popup.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.PopGameClassificAdapter;
import com.prisatra.game.bean.GameGenreBean;

import java.util.List;

public class GameClassificPop extends PartShadowPopupView {
    private List<GameGenreBean> list;
    private OnSelectedListener onSelectedListener;
    private String genreId;
    private PopGameClassificAdapter adapter;

    public GameClassificPop(Context context, List<GameGenreBean> list, String genreId, OnSelectedListener onSelectedListener) {
        super(context);
        this.genreId = genreId;
        this.onSelectedListener = onSelectedListener;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new PopGameClassificAdapter(R.layout.item_pop_game_classific);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
        adapter.setSelectedId(genreId);
        adapter.setList(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The callback receives both the id and the display name of the tapped genre, and
                // the popup dismisses only after a listener is notified. The highlight is not
                // moved here; it changes only through notifiId.
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(list.get(position).getGenre_id(), list.get(position).getGenre_name());
                    toggle();
                }
            }
        });
    }

    /**
     * Before onCreate the adapter is null and the call is ignored, so the first draw uses the id
     * given at construction.
     */
    public void notifiId(String genreId) {
        if (adapter != null) {
            adapter.setSelectedId(genreId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_classicif;
    }

    public interface OnSelectedListener {
        void onSelected(String genreId, String genreName);
    }
}
