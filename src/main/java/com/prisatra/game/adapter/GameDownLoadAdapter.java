/*
 * Shows Aria download tasks as list rows, one `DownloadEntity` per row. Game name, platform and
 * icon are not on the entity itself but in a JSON string stored in its `str` field, parsed into
 * `GameDownBean` on each bind. Progress comes from the entity's percent, and sizes are formatted
 * by `byteToMB`. The download state picks which of the pause, close, cancel and install controls
 * are visible. `updateState` is how callers push a newer entity for a task so its row rebinds.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDownBean;

import java.util.List;

public class GameDownLoadAdapter extends BaseQuickAdapter<DownloadEntity, BaseViewHolder> {
    public GameDownLoadAdapter(int layoutResId) {
        super(layoutResId);
        // Registering these ids makes `BaseQuickAdapter` route clicks on them to the adapter's
        // child-click listener, where the caller tells pause, close and install apart by view id.
        addChildClickViewIds(R.id.iv_close, R.id.iv_pause,R.id.tv_install);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadEntity item) {
        ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
        TextView tv_game_name = (TextView) helper.getView(R.id.tv_game_name);
        ProgressBar progress = (ProgressBar) helper.getView(R.id.progress);
        TextView tv_size = (TextView) helper.getView(R.id.tv_size);
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        TextView tv_install = (TextView) helper.getView(R.id.tv_install);
        TextView tv_cancel = (TextView) helper.getView(R.id.tv_cancel);
        ImageView iv_pause = (ImageView) helper.getView(R.id.iv_pause);
        ImageView iv_close = (ImageView) helper.getView(R.id.iv_close);
        String str = item.getStr();
        // The entity's `str` must hold JSON matching `GameDownBean`; it is parsed again on every
        // bind rather than cached.
        GameDownBean bean = new Gson().fromJson(str, GameDownBean.class);

        GlideUtils.loadImg(bean.getGame_icon(),iv_img,R.drawable.ic_place_holder_game);
        tv_game_name.setText(bean.getGame_name() + "-" + bean.getPlatname());
        progress.setProgress(item.getPercent());
        // Shows downloaded over total, e.g. 5,242,880 and 157,286,400 bytes give "5.0 MB/150 MB".
        tv_size.setText(byteToMB(item.getCurrentProgress()) + "/" + byteToMB(item.getFileSize()));
        // Any other state changes no visibility, so the row keeps whatever the recycled view last
        // showed.
        if(item.getState()==IEntity.STATE_COMPLETE){
            tv_state.setText("下载成功");
            iv_pause.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_install.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.VISIBLE);
        }else if(item.getState()==IEntity.STATE_CANCEL){//已取消
            iv_pause.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_install.setVisibility(View.GONE);
            tv_state.setVisibility(View.GONE);
            tv_cancel.setText("已取消");
        }else if(item.getState()==IEntity.STATE_STOP){//暂停下载
            tv_state.setText("暂停下载");
            // The stopped row shows the `icon_game_down_load_start` image on the same button that
            // a running row shows as `icon_game_down_load_pause`, so one view id serves both
            // actions and the click handler must read the entity's state.
            iv_pause.setImageResource(R.mipmap.icon_game_down_load_start);
            iv_pause.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            tv_install.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
        }else if(item.getState()==IEntity.STATE_WAIT||item.getState()==IEntity.STATE_RUNNING||item.getState()==IEntity.STATE_PRE||item.getState()==IEntity.STATE_POST_PRE){//正在下载
            tv_state.setText("正在下载");
            iv_pause.setImageResource(R.mipmap.icon_game_down_load_pause);
            iv_pause.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            tv_install.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
        }else if(item.getState()==IEntity.STATE_FAIL){//下载失败
            tv_state.setText("下载失败");
            iv_pause.setImageResource(R.mipmap.icon_game_down_load_start);
            tv_install.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            iv_pause.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the largest unit the value reaches: 2,147,483,648 gives "2.0 GB"; 1,572,864 gives "1.5
     * MB"; above 100 in MB or KB the decimal is dropped, so 157,286,400 gives "150 MB". Exactly
     * 1024 uses `>` and falls to "1024 B". `String.format` uses the default locale, so the decimal
     * mark can be a comma.
     */
    private String byteToMB(long value) {
        // `1024 * 1024 * 1024` is 1,073,741,824, which still fits in an `int`, and is widened for
        // the comparison with the `long`.
        if (value >= 1024 * 1024 * 1024) {
            float rv = value / (1024f * 1024f * 1024f);
            return String.format("%.1f GB", rv);
        } else if (value >= 1024 * 1024) {
            float rv = value / (1024f * 1024f);
            return String.format(rv > 100 ? "%.0f MB" : "%.1f MB", rv);
        } else if (value > 1024) {
            float rv = value / 1024f;
            return String.format(rv > 100 ? "%.0f KB" : "%.1f KB", rv);
        } else {
            return String.format("%d B", value);
        }
    }

    /**
     * Matches rows by download URL and replaces every matching row with `task`, and
     * `setData(index, …)` rebinds that row. A task whose URL is not in the list is not added, and
     * each existing entity must have a non-null URL or `equals` is called on null.
     */
    public void updateState(DownloadEntity task) {
        List<DownloadEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUrl().equals(task.getUrl())) {
                setData(i, task);
            }
        }
    }

}
