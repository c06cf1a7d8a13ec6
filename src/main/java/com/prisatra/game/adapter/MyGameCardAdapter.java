/*
 * Renders each game the user holds cards for, with a nested vertical list of that game's
 * activation codes. For every bound row, convert builds a new MyCardContentAdapter and attaches it
 * with a LinearLayoutManager to the row's inner RecyclerView. It then fills that adapter from
 * getNuminfo and listens for the copy button the inner adapter registered, putting that entry's
 * code onto the clipboard.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.AppUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.UserCardBean;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.view.RecyclerView;

public class MyGameCardAdapter extends BaseQuickAdapter<UserCardBean, BaseViewHolder> implements LoadMoreModule {

    public MyGameCardAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardBean item) {
        // getGameinfo must not be null, because name, icon and platform are all read from it.
        helper.setText(R.id.tv_gamename,item.getGameinfo().getGamename());
        ImageView imageView =helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameinfo().getGameicon(),imageView);
        // The platform label always ends with the fixed text "全区全服" after " | ".
        helper.setText(R.id.tv_platname,item.getGameinfo().getPlatname()+" | "+"全区全服");
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new inner adapter and listener are created on every bind, so a recycled row replaces
        // its previous inner list instead of showing the earlier game's cards.
        MyCardContentAdapter cardContentAdapter = new MyCardContentAdapter(R.layout.zdw_item_my_game_card_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cardContentAdapter);
        cardContentAdapter.setList(item.getNuminfo());
        cardContentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads from the inner adapter that fired the click, which holds Numinfo
                // entries, so the cast matches and the copied text is that entry's card code.
                if (view.getId()==R.id.tv_copy){
                    UserCardBean.Numinfo numinfo = (UserCardBean.Numinfo) adapter.getItem(position);
                    AppUtils.putTextIntoClip(getContext(), numinfo.getCard());
                }

            }
        });
    }

    /**
     * Inner list adapter for one game's cards; registering tv_copy here is what lets the outer
     * listener receive copy taps.
     */
    public static class MyCardContentAdapter extends BaseQuickAdapter<UserCardBean.Numinfo, BaseViewHolder> {

        public MyCardContentAdapter(int layoutResId) {
            super(layoutResId);
            addChildClickViewIds(R.id.tv_copy);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCardBean.Numinfo item) {
            // The code is shown after the label "激活码："; the same getCard value is what the copy
            // button puts on the clipboard.
            helper.setText(R.id.tv_cardname,item.getCardname())
                    .setText(R.id.tv_card,"激活码："+item.getCard());
        }
    }
}
