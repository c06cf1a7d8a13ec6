/*
 * Centered popup that only displays the client entries it is given, in a vertical list. It sets no
 * click listeners and keeps no state beyond that list.
 */
package com.prisatra.game.pop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.GameDetailsBlAdapter;
import com.prisatra.game.bean.GameDetailsBean;

import java.util.List;

public class GameDetailsClientPop extends CenterPopupView {
    private List<GameDetailsBean.GameclientslistBean> lists;

    public GameDetailsClientPop(Context context, List<GameDetailsBean.GameclientslistBean> lists) {
        super(context);
        this.lists = lists;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GameDetailsBlAdapter adapter = new GameDetailsBlAdapter(R.layout.item_game_details_bl);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The list goes to the adapter as given. Each row's content and layout come from
        // GameDetailsBlAdapter and item_game_details_bl.
        adapter.setList(lists);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_details_client;
    }
}
