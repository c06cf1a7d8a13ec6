/*
 * Binds category game entries to rows, loading each game icon with the two-argument loadImg, which
 * is given no placeholder drawable, and setting the game name.
 */
package com.prisatra.game.adapter.classific;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.help.classific.ClassificHelp;

public class ClassificAdapter  extends BaseQuickAdapter<ClassificHelp.GameListBean, BaseViewHolder> {
    public ClassificAdapter(int layoutRes) {
        super(layoutRes);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassificHelp.GameListBean item) {
        ImageView imageView = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon() ,imageView);
        helper.setText(R.id.tv_gamename,item.getGamename());
    }
}
