/*
 * A drop-down shadow popup with a six-column grid of the capital letters. Tapping a letter closes
 * the popup and hands that letter to the listener as the keyword kw.
 */
package com.prisatra.game.pop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.prisatra.game.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The letters A to Z to filter the games by the first letter of their names.
 */
public class GameSelecteZmPop extends PartShadowPopupView {
    private final OnItemSelecteListener listener;

    public interface OnItemSelecteListener {
        void onSelecte(String kw);
    }

    public GameSelecteZmPop(Context context, OnItemSelecteListener listener) {
        super(context);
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
        // Splitting on the empty pattern gives one string per letter. Copying them into an
        // ArrayList gives the adapter a resizable list, which the fixed-size Arrays.asList view is
        // not.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_game_classific,
                new ArrayList<>(Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("")))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_item, item);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            // The letter is read back from the adapter rather than recomputed, so it is exactly
            // the text of the tapped cell.
            listener.onSelecte(adapter.getItem(position));
        });
    }
}
