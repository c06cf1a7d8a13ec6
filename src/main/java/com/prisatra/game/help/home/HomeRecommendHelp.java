/*
 * Builds a rounded white home section with a horizontally scrolling row of recommended games, each
 * showing a title and a picture with corner rounding. Tapping one opens the game details screen by
 * unid. init inflates the section, appends it to the host container and binds the list in one
 * pass. Unlike the other home sections, pictures here are loaded with Glide directly through a
 * CornerTransform instead of GlideUtils.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.CornerTransform;
import com.prisatra.game.R;
import com.prisatra.game.activity.GameDetailsActivity;
import com.prisatra.game.bean.HomeDataBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class HomeRecommendHelp {

    private Context mContext;
    private ViewGroup mViewGroup;
    private List<HomeDataBean.TuiJianList> data;
    private View viewContent;
    private RecyclerView recyclerView;
    private Adapter adapter;

    public HomeRecommendHelp(Context mContext, ViewGroup mViewGroup, List<HomeDataBean.TuiJianList> data) {
        this.mContext = mContext;
        this.mViewGroup=mViewGroup;
        this.data=data;
    }

    public void init() {
        onCreate();
    }


    private void onCreate() {
        // The view is inflated with a null root, so the margins and background set below are its
        // only layout settings.
        viewContent = LayoutInflater.from(mContext).inflate( R.layout.zdw_layout_home_recommend, null);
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
        adapter = new Adapter(R.layout.zdw_item_home_recommend);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        // Horizontal orientation lays the recommended items out in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setList(data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // The adapter was filled only with TuiJianList items through setList, so this cast
                // matches its contents.
                HomeDataBean.TuiJianList item= (HomeDataBean.TuiJianList) adapter.getItem(i);
                GameDetailsActivity.toActivityForUnid(mContext,item.getUnid());

            }
        });

    }

    private class Adapter extends BaseQuickAdapter<HomeDataBean.TuiJianList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @Nullable HomeDataBean.TuiJianList item) {

            helper.setText(R.id.tv_title,item.getTitle());
            ImageView img = helper.getView(R.id.iv_pic);
            // A new transform is built on each bind, with a 5dp radius converted to pixels; at
            // density 2.0 that is 10px. The four flags passed to setExceptCorner select corners by
            // position, and only the last two are set.
            CornerTransform transformation = new CornerTransform(getContext(), DpUtils.dip2px(getContext(), 5));
            transformation.setExceptCorner(false, false, true, true);
            // Memory and disk caches are both turned off, so each bind fetches the picture again
            // and the placeholder shows until it arrives.
            Glide.with(getContext())
                    .load(item.getPic())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.zdw_ic_place_holder)
                    .transform(transformation)
                    .into(img);

        }
    }
}
