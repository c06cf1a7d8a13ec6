/*
 * A bottom sheet that lists a game's cards in a vertical GiftAdapter list. A click on one of a
 * row's child views closes the sheet and hands that card's validity and id to the caller's
 * OnGetCard.
 */
package com.prisatra.game.pop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.core.BottomPopupView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.GiftAdapter;
import com.prisatra.game.bean.GameDetailsBean;

import java.util.List;

/**
 * The gift cards of a product's game; "领取" on one hands its validity and id on and closes.
 */
public class GameDetailsCardPop extends BottomPopupView {
    private final List<GameDetailsBean.Card> cards;
    private final OnGetCard onGetCard;

    public interface OnGetCard {
        /**
         * time is the card's youxiaoqi value and cardId its cardid value, both passed on as
         * received.
         */
        void onGet(String time, String cardId);
    }

    public GameDetailsCardPop(Context context, List<GameDetailsBean.Card> cards, OnGetCard onGetCard) {
        super(context);
        this.cards = cards;
        this.onGetCard = onGetCard;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_classicif;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GiftAdapter adapter = new GiftAdapter(R.layout.zdw_item_card_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setList(cards);
        // This fires for the child views the adapter marks clickable, not for taps on the row
        // itself. position indexes cards, so it matches the tapped card only while the adapter
        // shows that list in the same order.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            dismiss();
            onGetCard.onGet(cards.get(position).getYouxiaoqi(), cards.get(position).getCardid());
        });
    }
}
