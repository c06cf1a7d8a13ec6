/*
 * Binds message rows, choosing an icon and a fixed title from the message's page type, then
 * setting the content text and a short "MM-dd HH:mm" time.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.MessageBean;
import com.prisatra.game.utils.CommonUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView iv_img = (ImageView)  helper.getView(R.id.iv_img);
        if("1".equals(item.getPage_type())){//1=账号绑定 2=金币返利 3=不好玩退款 4=系统消息
            iv_img.setImageResource(R.mipmap.icon_message1);
            helper.setText(R.id.tv_title,"账号绑定");
        }else if("2".equals(item.getPage_type())){
            iv_img.setImageResource(R.mipmap.icon_message2);
            helper.setText(R.id.tv_title,"金币返利");
        }
        // This starts a separate `if` chain from types 1 and 2, but the type values are distinct
        // strings so at most one block runs. A type outside 1–4 sets neither icon nor title, and
        // the row keeps whatever the recycled view showed.
        if("3".equals(item.getPage_type())){
            iv_img.setImageResource(R.mipmap.icon_message3);
            helper.setText(R.id.tv_title,"不好玩退款");
        }if("4".equals(item.getPage_type())){
            iv_img.setImageResource(R.mipmap.icon_message4);
            helper.setText(R.id.tv_title,"系统消息");
        }
        helper.setText(R.id.tv_msgcontent, item.getMsgcontent());
        // `logtime` must be a numeric string, or `Long.parseLong` throws.
        helper.setText(R.id.tv_logtime, CommonUtils.formatTimeStamp(Long.parseLong(item.getLogtime()), "MM-dd HH:mm"));
    }
}
