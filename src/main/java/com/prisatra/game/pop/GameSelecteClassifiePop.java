/*
 * A drop-down shadow popup that shows the genres as a four-column grid of text cells. Tapping a
 * cell closes the popup and hands that genre's id to the listener. The list passed in both backs
 * the adapter and is read on click, so a position means the same genre in both places.
 */
package com.prisatra.game.pop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.prisatra.game.R;
import com.prisatra.game.bean.GenerBean;

import java.util.List;

/**
 * The genres to filter the games by, dropped below the filter bar; a tap hands the genre id on.
 */
public class GameSelecteClassifiePop extends PartShadowPopupView {
    /**
     * Given to the adapter's constructor and read again in the click handler by position.
     */
    private final List<GenerBean> list;
    private final OnItemSelecteListener listener;

    public interface OnItemSelecteListener {
        void onSelecte(String genreId);
    }

    public GameSelecteClassifiePop(Context context, List<GenerBean> list, OnItemSelecteListener listener) {
        super(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_classicif;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        BaseQuickAdapter<GenerBean, BaseViewHolder> adapter = new BaseQuickAdapter<GenerBean, BaseViewHolder>(R.layout.item_pop_game_classific, list) {
            @Override
            protected void convert(BaseViewHolder holder, GenerBean item) {
                // Each cell shows only the genre's name; its id is looked up on click.
                holder.setText(R.id.tv_item, item.getGenre_name());
            }
        };
        // Four columns, so ten genres fill two full rows and two cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            listener.onSelecte(list.get(position).getGenre_id());
        });
    }
}
