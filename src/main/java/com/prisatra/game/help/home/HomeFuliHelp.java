/*
 * Builds a rounded white home section with a horizontally scrolling row of game icons and titles.
 * Tapping an item opens the game details screen by the item's cid rather than a unid. init
 * inflates the section, appends it to the host container and binds the list, so a second call
 * appends a second copy. When the container is null the section is dropped without error after
 * inflation.
 */
package com.prisatra.game.help.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeFuliHelp {

    private Context mContext;
    private ViewGroup mViewGroup;
    private List<HomeDataBean.ZhongBangList> data;
    private View viewContent;
    private RecyclerView recyclerView;
    private HomeFuliHelp.Adapter adapter;

    public HomeFuliHelp(Context mContext, ViewGroup mViewGroup, List<HomeDataBean.ZhongBangList> data) {
        this.mContext = mContext;
        this.mViewGroup=mViewGroup;
        this.data=data;
    }

    public void init() {
        onCreate();
    }


    private void onCreate() {
        // The inflated view has a null root, so it carries no params until the margins below are
        // set; inflation happens even if the container is null.
        viewContent = LayoutInflater.from(mContext).inflate( R.layout.zdw_layout_home_fuli, null);
        if (mViewGroup == null)
            return;
        if (viewContent == null)
            return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp side and top margins with none at the bottom match the other home sections, so
        // they stack evenly.
        layoutParams.setMargins(DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 0));
        viewContent.setLayoutParams(layoutParams);
        viewContent.setBackgroundResource(R.drawable.shape_white_radius10);
        mViewGroup.addView(viewContent);

        recyclerView = viewContent.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation turns the list into one scrolling row instead of a column.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new Adapter(R.layout.zdw_item_home_fuli);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setList(data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // The item comes from the adapter that received the list through setList, so
                // position i is the tapped cell.
                HomeDataBean.ZhongBangList item=(HomeDataBean.ZhongBangList)adapter.getItem(i);
                GameDetailsActivity.toActivityForCid(mContext,item.getCid());
            }
        });

    }

    private class Adapter extends BaseQuickAdapter<HomeDataBean.ZhongBangList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @Nullable HomeDataBean.ZhongBangList item) {

            ImageView img=helper.getView(R.id.iv_gameicon);
            // The game placeholder drawable shows while the icon loads or when it has no image.
            GlideUtils.loadImg(item.getGameicon(),img,R.drawable.zdw_ic_place_holder_game);
            helper.setText(R.id.tv_title,item.getTitle());



        }
    }
}
