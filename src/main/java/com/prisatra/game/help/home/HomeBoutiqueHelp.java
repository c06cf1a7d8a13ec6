/*
 * Builds a rounded white home section that lists boutique games vertically, with a picture, title
 * and points cost on each row. Tapping a row opens the game details screen by the item's unid.
 * init inflates the section, appends it to the host container and binds the list once; calling it
 * again appends a second section. The inner adapter maps each ZhiDeList item to a row, and the
 * click listener reads the item back from the adapter by position.
 */
package com.prisatra.game.help.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.activity.GameDetailsActivity;
import com.prisatra.game.bean.HomeDataBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class HomeBoutiqueHelp {
    private Context mContext;
    private ViewGroup mViewGroup;
    private List<HomeDataBean.ZhiDeList> data;
    private View viewContent;
    private RecyclerView recyclerView;
    private HomeBoutiqueHelp.Adapter adapter;

    public HomeBoutiqueHelp(Context mContext, ViewGroup mViewGroup, List<HomeDataBean.ZhiDeList> data) {
        this.mContext = mContext;
        this.mViewGroup=mViewGroup;
        this.data=data;
    }

    public void init() {
        onCreate();
    }


    private void onCreate() {
        // Inflation happens before the null checks, and with a null root the view has no params
        // until they are set below.
        viewContent = LayoutInflater.from(mContext).inflate( R.layout.zdw_layout_home_boutique, null);
        if (mViewGroup == null)
            return;
        if (viewContent == null)
            return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 0));
        viewContent.setLayoutParams(layoutParams);
        viewContent.setBackgroundResource(R.drawable.shape_white_radius10);
        mViewGroup.addView(viewContent);
        recyclerView = viewContent.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.zdw_item_boutique);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // After this the adapter owns the rows, and the click handler below reads items back from
        // it rather than from the field.
        adapter.setList(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // The adapter only ever receives ZhiDeList items through setList, so this cast
                // matches what it holds.
                HomeDataBean.ZhiDeList item= (HomeDataBean.ZhiDeList) adapter.getItem(i);

                GameDetailsActivity.toActivityForUnid(mContext,item.getUnid());

            }
        });

    }

    private class Adapter extends BaseQuickAdapter<HomeDataBean.ZhiDeList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @Nullable HomeDataBean.ZhiDeList item) {

            ImageView img=helper.getView(R.id.iv_pic);
            GlideUtils.loadCirleImg(item.getPic(),img,10);
            helper.setText(R.id.tv_title,item.getTitle());
            TextView tv=helper.getView(R.id.tv_need_integral);
            // A free value of 1 marks a free item. For example, need_integral 200 shows "/200积分"
            // struck through next to a price of 0. Any other value hides that label and shows the
            // cost itself.
            if (item.getFree()==1){
                tv.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's existing flags, so anti-aliasing is listed again
                // alongside the strike-through.
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv.setText("/"+item.getNeed_integral()+"积分");
                helper.setText(R.id.tv_free,"0");
            }else {
                tv.setVisibility(View.GONE);
                helper.setText(R.id.tv_free,item.getNeed_integral());
            }


        }
    }

}
