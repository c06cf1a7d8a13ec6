/*
 * Builds and refreshes the home screen inside a caller-supplied container, using three sections: a
 * navigation grid, a ranking list and a two-column recommendation grid with paging. Each section
 * view is tagged ("navi", "list", "textView", "recomm"), and `isAdd` scans the container's
 * children for that tag. On a repeat `init`, existing sections therefore only get their adapters'
 * data replaced instead of new views being added. The recommendation grid asks for further pages
 * through `OnGameLoadMoreListener`, and the caller must hand the results back through
 * `setMoreData`. The `page` counter and the adapters are shared state between these calls.
 */
package com.prisatra.game.help.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.adapter.home.ListAdapter;
import com.prisatra.game.adapter.home.NaviAdapter;
import com.prisatra.game.adapter.home.RecommAdapter;
import com.prisatra.game.base.ChannelUtils;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.help.AppJumpAction;

import java.util.List;

public class HomeHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private NaviAdapter naviAdapter;
    private ListAdapter listAdapter;
    private RecommAdapter recommAdapter;
    private RecyclerView naviRecyclerView;
    private RecyclerView listRecyclerView;
    private RecyclerView recommRecyclerView;
    /**
     * The recommendation page that was last requested. It is reset to 1 whenever the
     * recommendation data is replaced, and it is incremented before each load-more request.
     */
    private int page = 1;
    private OnGameLoadMoreListener onGameLoadMoreListener;

    /**
     * The listener is stored before the null check, so a later load-more can still reach it even
     * when this call had no data. Each non-null list builds or refreshes its section, in order:
     * navigation, ranking, recommendations.
     */
    public void init(Context context, ViewGroup contentView, HomeBean data,OnGameLoadMoreListener onGameLoadMoreListener) {
        this.mContext = context;
        this.mContentView = contentView;
        this.onGameLoadMoreListener = onGameLoadMoreListener;
        if (data == null) {
            return;
        }
        if (data.getTutui_list() != null) {
            initNavi(data.getTutui_list());
        }
        if (data.getGamelist1() != null) {
            initList(data.getGamelist1());
        }
        if (data.getGamelist2() != null) {
            initRecomm(data.getGamelist2());
        }
    }

    /**
     * 导航菜单
     */
    private void initNavi(final List<HomeBean.TutuiListBean> lists) {
        // On a channel build, no navigation grid is shown, and one left from an earlier call is
        // removed from the container.
        if (ChannelUtils.isChannel()){
            if (isAdd("navi")){
                int count = mContentView.getChildCount();
                for (int i = 0; i < count; i++) {
                    if ("navi".equals(mContentView.getChildAt(i).getTag())){
                        mContentView.removeView(mContentView.getChildAt(i));
                        // Stops after the first match, because removing a child shifts later
                        // indexes and the loop bound was read before the removal.
                        break;
                    }
                }
            }
            return;
        }
        long time = System.currentTimeMillis();
        // Refresh path: the grid already exists in the container, so only its data is replaced,
        // and the click listener set when it was first built stays attached to the adapter.
        if (isAdd("navi")){
            if (naviAdapter == null){
                naviAdapter = new NaviAdapter(R.layout.item_home_navi);
            }
            if (naviRecyclerView == null){
                naviRecyclerView = new RecyclerView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DpUtils.dip2px(mContext, 15),DpUtils.dip2px(mContext,10),DpUtils.dip2px(mContext,10),0);
                naviRecyclerView.setLayoutParams(params);
                // Four columns, so for example eight navigation entries fill two rows.
                naviRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                naviRecyclerView.setAdapter(naviAdapter);
                naviRecyclerView.setTag("navi");
            }
            naviAdapter.setList(lists);
        }else {
            naviRecyclerView = new RecyclerView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DpUtils.dip2px(mContext, 15),DpUtils.dip2px(mContext,10),DpUtils.dip2px(mContext,10),0);
            naviRecyclerView.setLayoutParams(params);
            naviRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            naviAdapter = new NaviAdapter(R.layout.item_home_navi);
            naviRecyclerView.setAdapter(naviAdapter);
            naviAdapter.setList(lists);
            naviAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    //  点击导航按钮
                    new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(adapter.getItem(position)));
                }
            });
            naviRecyclerView.setTag("navi");
            // Inserted at index 0 so that the navigation grid sits above any sections already in
            // the container.
            mContentView.addView(naviRecyclerView,0);

        }
        ILog.d("initNavi",(System.currentTimeMillis()-time) + "");
    }

    /**
     * 榜单
     */
    private void initList(List<HomeBean.Gamelist1Bean> list) {
        long time = System.currentTimeMillis();
        // Refresh path: `listAdapter` is only ever assigned in the else branch, so this relies on
        // an earlier call having built the ranking section.
        if (isAdd("list")){
            listAdapter.setList(list);
        }else {
            listAdapter = new ListAdapter(R.layout.item_home_list);
            listRecyclerView = new RecyclerView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,DpUtils.dip2px(mContext,15),0,0);
            listRecyclerView.setLayoutParams(params);
            listRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Hands scrolling to the enclosing parent, so the list does not scroll on its own
            // inside the page.
            listRecyclerView.setNestedScrollingEnabled(false);
            // Stable ids let the RecyclerView match old and new rows by id when the data is
            // replaced.
            listAdapter.setHasStableIds(true);
            listRecyclerView.setAdapter(listAdapter);
            listRecyclerView.setTag("list");
            ((SimpleItemAnimator) listRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    //  榜单点击事件
                    HomeBean.Gamelist1Bean bean = (HomeBean.Gamelist1Bean) adapter.getItem(position);
                    GameDetailsActivity.toActivity(mContext,bean.getGameid());
                }
            });
            listAdapter.setList(list);
            mContentView.addView(listRecyclerView);
        }

        ILog.d("initList",(System.currentTimeMillis()-time) + "");
    }

    /**
     * 推荐
     */
    private void initRecomm(List<HomeBean.Gamelist2Bean> list) {

        long time = System.currentTimeMillis();
        // The "recommended" header is added only once. Because its tag stays in the container,
        // later calls skip it.
        if (!isAdd("textView")){
            TextView textView = new TextView(mContext);
            textView.setText("好游推荐");
            textView.setTextColor(ResCompat.getColor(R.color.c_393F4A));
            textView.setTextSize(20);
            // The left padding is converted from dp, but the top value of 15 is used as raw
            // pixels.
            textView.setPadding(DpUtils.dip2px(mContext,15),15,0,0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTag("textView");
            mContentView.addView(textView);
        }
        if (isAdd("recomm")) {
            // New first-page data replaces the grid, so paging restarts. The next load-more then
            // asks for page 2.
            page = 1;
            recommAdapter.setList(list);
        } else {
            recommRecyclerView = new RecyclerView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DpUtils.dip2px(mContext,5), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext,5), 0);
            recommRecyclerView.setLayoutParams(params);
            recommRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recommRecyclerView.setNestedScrollingEnabled(false);
            recommAdapter = new RecommAdapter(R.layout.item_home_recomm);
            // With auto load-more off, the load-more listener is not fired just by reaching the
            // end of the grid.
            recommAdapter.getLoadMoreModule().setAutoLoadMore(false);
            recommRecyclerView.setAdapter(recommAdapter);
            recommAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Without a listener, the page counter is left unchanged, and no request is
                    // made.
                    if (onGameLoadMoreListener != null){
                        page += 1;
                        onGameLoadMoreListener.onLoadMore(page);
                    }
                }
            });
            recommAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    //  推荐点击事件
                    HomeBean.Gamelist2Bean bean = (HomeBean.Gamelist2Bean) adapter.getItem(position);
                    GameDetailsActivity.toActivity(mContext,bean.getGameid());
                }
            });
            recommAdapter.setList(list);
            recommRecyclerView.setTag("recomm");
            mContentView.addView(recommRecyclerView);
        }
        ILog.d("initRecomm",(System.currentTimeMillis()-time) + "");
    }

    /**
     * Delivers a requested page of recommendations. It always ends the current loading state
     * first, then either appends the items or, for a null or empty list, marks that there is no
     * more data. It expects `initRecomm` to have created `recommAdapter`.
     */
    public void setMoreData(List<HomeBean.Gamelist2Bean> list){
        if (recommAdapter != null){
            recommAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (list == null || list.size() == 0){
            recommAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
            recommAdapter.addData(list);
        }
    }

    /**
     * Returns true if any direct child of the container carries a tag equal to the given string.
     * Children with no tag never match, and it returns false if no container has been set yet.
     */
    private boolean isAdd(String tag){
        if (mContentView != null) {
            int count = mContentView.getChildCount();
            for (int i = 0; i < count; i++) {
                if (tag.equals(mContentView.getChildAt(i).getTag())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called with the page number to fetch. For example, after a fresh load, the first request
     * passes 2.
     */
    public interface OnGameLoadMoreListener{
        void onLoadMore(int page);
    }
}
