/*
 * Lists the user's game accounts in a load-more list, with icon, game name, platform and server,
 * and the account name and password behind labels. The constructor registers the two copy buttons
 * as child-click views, so a listener set on the adapter receives their taps; the adapter itself
 * copies nothing.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.MyUsernumBean;
import com.garrario.library.utils.GlideUtils;

public class MyGameAccountAdapter extends BaseQuickAdapter<MyUsernumBean, BaseViewHolder> implements LoadMoreModule {

    public MyGameAccountAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_copy_account,R.id.tv_copy_pass);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUsernumBean item) {
        ImageView imageView = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(),imageView,R.drawable.zdw_ic_place_holder_game);

        // Platform and server are joined with " | ", so platname "A" and servername "S1" show as
        // "A | S1".
        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_platname,item.getPlatname()+" | "+item.getServername())
                .setText(R.id.tv_username,"账号："+item.getUsername())
                .setText(R.id.tv_password,"密码："+item.getPassword());

    }


}
