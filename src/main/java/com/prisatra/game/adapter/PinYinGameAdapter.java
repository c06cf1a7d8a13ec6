/*
 * Shows games grouped by first letter in a five-column grid from one flat list, where each
 * `GameData` is either a letter title or a game. `getItemViewType` reads `isTitle()` to choose the
 * holder type, and `onCreateItemViewHolder` and `bindItemViewHolder` follow that choice.
 * `initManager` supplies a `GridLayoutManager` whose span lookup makes titles fill a whole row, so
 * it must be used as this list's layout manager. Titles and games must already be ordered in
 * `infoList` by the caller.
 */
package com.prisatra.game.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameData;
import com.prisatra.game.view.CustomRecyclerView;

import java.util.List;

public class PinYinGameAdapter extends CustomRecyclerView.BaseCustomAdapter {
    private Activity activity;
    private List<GameData> infoList;//唯一的数据源，里面是分组信息和组内成员信息的混合体

    public PinYinGameAdapter(Activity activity, List<GameData> infoList) {
        this.infoList=infoList;
        this.activity=activity;
    }

    /**
     * Title rows use 1005 and game rows use 10001; the two values only need to differ from each
     * other.
     */
    public static final int VIEW_TYPE_TITLE = 1005;
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GameData groupInfo = infoList.get(position);//列表中存在的数据对象
        if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            ((TitleItemHolder) holder).title.setText(groupInfo.getFirstLetter());//显示组元素GroupInfo对象
        } else {
            SubItemHolder subHolder = (SubItemHolder) holder;
            subHolder.game_name.setText(groupInfo.getGamename());
            GlideUtils.loadImg(groupInfo.getGameicon(),subHolder.game_icon, R.drawable.ic_place_holder_game);
            // The click handler captures `position` at bind time, so if the list changes without a
            // rebind it reports a stale index; `listener` may be unset and is checked on each
            // click.
            subHolder.view.setOnClickListener(view -> {
                if (listener != null)
                    listener.onItemClick(position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_pinyin_title, parent, false);
            // The inflated params are replaced with match-parent width and wrap-content height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TitleItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_pinyin_item, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SubItemHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (infoList.get(position).isTitle())
            return VIEW_TYPE_TITLE;
        return 10001;
    }

    /**
     * Title holder showing the group's first letter.
     */
    class TitleItemHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Game holder keeping the root view as the click target along with name and icon.
     */
    class SubItemHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView game_name;
        public ImageView game_icon;

        public SubItemHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            game_name = (TextView) itemView.findViewById(R.id.game_name);
            game_icon = (ImageView) itemView.findViewById(R.id.game_icon);
        }
    }

    /**
     * 初始化GridLayoutManager
     */
    public GridLayoutManager initManager() {
        // Five columns per row; each game takes one column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title returns the full span count, which forces it onto its own row and pushes
                // the next game to a new row.
                return infoList.get(position).isTitle() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        return gridLayoutManager;
    }

}
