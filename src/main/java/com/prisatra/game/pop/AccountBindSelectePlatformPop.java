/*
 * Shows a positioned popup that lists platform entries in a two-column grid and reports which
 * entry the user tapped. The caller supplies the list and a callback when it builds the popup.
 * onCreate binds the list to an adapter. A tap passes the adapter position to the callback and
 * then dismisses the popup.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.core.PositionPopupView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.AccountBindSelectePlatformAdapter;
import com.prisatra.game.bean.PlatBean;

import java.util.List;

public class AccountBindSelectePlatformPop extends PositionPopupView {
    private List<PlatBean> list;
    private OnSelectePositionListener onSelectePositionListener;

    public AccountBindSelectePlatformPop(Context context, List<PlatBean> list, OnSelectePositionListener onSelectePositionListener) {
        super(context);
        this.list = list;
        this.onSelectePositionListener = onSelectePositionListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        AccountBindSelectePlatformAdapter adapter = new AccountBindSelectePlatformAdapter(R.layout.item_pop_account_bind_selecte_platfrom);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is the index into the list given to the constructor, so the caller
                // can look up the chosen PlatBean itself. Dismissal happens only after a listener
                // has been notified.
                if (onSelectePositionListener != null) {
                    onSelectePositionListener.onSelecte(position);
                    toggle();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_account_bind_selecte_platform;
    }

    public interface OnSelectePositionListener {
        void onSelecte(int position);
    }
}
