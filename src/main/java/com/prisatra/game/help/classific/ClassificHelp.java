/*
 * Builds the game category screen by appending titled, horizontally scrolling game rows to a
 * caller-supplied container. `init` stores the context and container, then adds sections in a
 * fixed order: a "newest" row, a "hot" row, then one row per genre. Each section inflates the same
 * row layout and converts its own bean type into the shared `GameListBean` through a Gson round
 * trip, so one `ClassificAdapter` type can show all of them. Tapping a game opens its details
 * screen, and tapping the row's "more" link opens the category list with that section's filter.
 * Each call only appends views and removes nothing, so calling `init` twice on one container shows
 * every section twice.
 */
package com.prisatra.game.help.classific;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.activity.game.GameClassificActivity;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.adapter.classific.ClassificAdapter;
import com.prisatra.game.bean.ClassificBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificHelp {

    private Context mContext;
    private ViewGroup mContentView;
    /**
     * Stored on every `init` call but never read afterwards, because each section builder works
     * from the list passed to it.
     */
    private ClassificBean data;

    public void init(Context context, ViewGroup contentView, ClassificBean data) {
        this.mContext = context;
        this.mContentView = contentView;
        this.data = data;
        // With null data, the context and container are still stored, but no sections are added.
        if (data == null) {
            return;
        }
        if (data.getNewlist() != null) {
            initNew(data.getNewlist());
        }
        if (data.getHotlist() != null) {
            initHot(data.getHotlist());
        }
        if (data.getGenrelist() != null) {
            initList(data.getGenrelist());
        }
    }

    private void initNew(final List<ClassificBean.NewlistBean> list) {
        // The row is inflated without a parent and is attached to the container only at the end of
        // the method, after the adapter and its items are in place.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_classific_item,null);
        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView tv_more = root.findViewById(R.id.tv_more);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);

        tv_title.setText("最新上线");
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category list with the first argument "new" and an empty genre id, so
                // it lists newest games across all genres, with the "all" label as its title.
                GameClassificActivity.toActivity(mContext,"new","","全部");
            }
        });
        ClassificAdapter adapter = new ClassificAdapter(R.layout.item_classific_item);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Copies each source bean into a `GameListBean` by serializing it to JSON and reading it
        // back. Only the `gameid`, `gamename` and `gameicon` keys that the source JSON carries
        // survive, and any other fields are dropped.
        final List<GameListBean> listBeans = new ArrayList<>();
        for (ClassificBean.NewlistBean newlistBean : list) {
            String json = new Gson().toJson(newlistBean);
            GameListBean gameListBean = new Gson().fromJson(json, GameListBean.class);
            listBeans.add(gameListBean);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the game id from the source bean at the same position rather than from the
                // converted list; the two lists are index-aligned because the loop adds exactly
                // one entry per source item.
                GameDetailsActivity.toActivity(mContext,list.get(position).getGameid());
            }
        });
        adapter.setList(listBeans);
        mContentView.addView(root);
    }

    private void initHot(final List<ClassificBean.HotlistBean> list) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_classific_item,null);
        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView tv_more = root.findViewById(R.id.tv_more);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);

        tv_title.setText("热门推荐");
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the newest row, this passes an empty first argument, so "more" opens the
                // unfiltered "all" list rather than a "new" listing.
                GameClassificActivity.toActivity(mContext,"","","全部");
            }
        });
        ClassificAdapter adapter = new ClassificAdapter(R.layout.item_classific_item);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        final List<GameListBean> listBeans = new ArrayList<>();
        for (ClassificBean.HotlistBean hotlistBean : list) {
            String json = new Gson().toJson(hotlistBean);
            GameListBean gameListBean = new Gson().fromJson(json, GameListBean.class);
            listBeans.add(gameListBean);
        }
        adapter.setList(listBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Here the id comes from the converted list that the adapter displays, so the
                // position maps directly to the tapped row.
                GameDetailsActivity.toActivity(mContext,listBeans.get(position).getGameid());
            }
        });
        mContentView.addView(root);
    }

    private void initList(final List<ClassificBean.GenrelistBean> list) {
        // Each genre gets its own inflated row, adapter and item list, so the rows appear in the
        // same order as the genres in the list.
        for (int i = 0; i < list.size(); i++) {
            View root = LayoutInflater.from(mContext).inflate(R.layout.layout_classific_item,null);
            TextView tv_title = root.findViewById(R.id.tv_title);
            TextView tv_more = root.findViewById(R.id.tv_more);
            RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
            tv_title.setText(list.get(i).getGenre_name());
            // Copied into a final local so that the anonymous click listener can capture this
            // iteration's index. For example, the third genre's "more" link always uses index 2.
            final int finalI = i;
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the genre's id as the filter and the genre's name as the title of the
                    // opened list.
                    GameClassificActivity.toActivity(mContext,"",list.get(finalI).getGenre_id(),list.get(finalI).getGenre_name());
                }
            });
            ClassificAdapter adapter = new ClassificAdapter(R.layout.item_classific_item);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            final List<GameListBean> listBeans = new ArrayList<>();
            // A genre whose game list is null still gets a row, with its title and "more" link but
            // no items.
            if (list.get(i).getGamelist() != null) {
                for (ClassificBean.GenrelistBean.GamelistBean gamelistBean : list.get(i).getGamelist()) {
                    String json = new Gson().toJson(gamelistBean);
                    GameListBean gameListBean = new Gson().fromJson(json, GameListBean.class);
                    listBeans.add(gameListBean);
                }
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    GameDetailsActivity.toActivity(mContext,listBeans.get(position).getGameid());
                }
            });
            adapter.setList(listBeans);
            mContentView.addView(root);
        }
    }

    /**
     * Common item shape that `ClassificAdapter` binds, produced from every section's bean type
     * through the JSON copy. Field names must match the source JSON keys for the values to carry
     * over.
     */
    public static class GameListBean {

        private String gameid;
        private String gamename;
        private String gameicon;

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }
    }
}
