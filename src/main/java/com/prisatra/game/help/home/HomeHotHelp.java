/*
 * Builds a rounded white home section that shows hot-selling games in a two-column grid, each cell
 * with a picture and a name. Tapping a cell opens the game account screen with a
 * GameListForGenerBean that carries only the game id and name. init does all the work: it inflates
 * the section, appends it to the host container and binds the list. The constructor only stores
 * its arguments.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.activity.GameAccountActivity;
import com.prisatra.game.bean.GameListForGenerBean;
import com.prisatra.game.bean.HomeDataBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.view.RecyclerView;

import java.util.List;

public class HomeHotHelp {

    private Context mContext;
    private ViewGroup mViewGroup;
    private List<HomeDataBean.RemaiList> data;
    private View viewContent;
    private RecyclerView recyclerView;
    private Adapter adapter;

    public HomeHotHelp(Context mContext, ViewGroup mViewGroup, List<HomeDataBean.RemaiList> data) {
        this.mContext = mContext;
        this.mViewGroup=mViewGroup;
        this.data=data;
    }

    public void init() {
        onCreate();
    }


    private void onCreate() {
        // The view is inflated with no root, so the LinearLayout params set below are the only
        // params it gets.
        viewContent = LayoutInflater.from(mContext).inflate( R.layout.zdw_layout_home_hot, null);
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
        adapter = new Adapter(R.layout.zdw_item_home_hot);
        // With a span count of 2, items fill the grid row by row, so five items make three rows
        // and the last row is half empty.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);
        adapter.setList(data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {

                HomeDataBean.RemaiList item = (HomeDataBean.RemaiList) adapter.getItem(i);
                // Only gameid and gamename are set on this new bean before it is passed on; no
                // other field is filled here.
                GameListForGenerBean bean = new GameListForGenerBean();
                bean.setGameid(item.getGameid());
                bean.setGamename(item.getGamename());
                GameAccountActivity.toActivity(mContext, bean);
            }
        });

    }

    private class Adapter extends BaseQuickAdapter<HomeDataBean.RemaiList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @Nullable HomeDataBean.RemaiList item) {

            ImageView img = helper.getView(R.id.iv_pic);
            // Unlike the boutique rows, this call also passes a placeholder drawable, shown while
            // the picture loads.
            GlideUtils.loadCirleImg(item.getPic(), img, R.drawable.zdw_ic_place_holder, 10);
            helper.setText(R.id.tv_gamename, item.getGamename());


        }
    }

}
