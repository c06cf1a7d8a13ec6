/*
 * Wraps an inner RecyclerView in a SwipeRefreshLayout and routes three events to one
 * OnRecyclerListener. A pull calls reload, a downward scroll that reaches the bottom calls
 * loadMore, and a BaseCustomAdapter subclass raises item clicks. The listener is copied into the
 * adapter, and setAdapter and setListener may be called in either order because both keep the two
 * in step.
 */
package com.prisatra.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView under a pull-to-refresh frame: a pull asks the listener to reload, reaching the
 * end asks it for more, and the adapter reports item taps to the same listener. setEnabled(false)
 * turns the pull off.
 */
public class CustomRecyclerView extends SwipeRefreshLayout {
    /**
     * Created in the constructor and added as the only child, filling the frame; getRecyclerView
     * gives callers access to it.
     */
    private final RecyclerView recyclerView;
    private BaseCustomAdapter adapter;
    private OnRecyclerListener listener;

    public CustomRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            // The spinner is cleared at once, before reload runs, so no refreshing indicator stays
            // up while the new data loads.
            setRefreshing(false);
            if (listener != null) {
                listener.reload();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only a scroll with dy > 0 that leaves no room further down counts. A list
                // shorter than the view never scrolls, so it never asks for more.
                if (dy > 0 && !view.canScrollVertically(1) && listener != null) {
                    listener.loadMore();
                }
            }
        });
    }

    public void setAdapter(BaseCustomAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        // The adapter gets the current listener, which is null if setListener has not run yet;
        // setListener fills it in later.
        adapter.listener = listener;
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(OnRecyclerListener listener) {
        this.listener = listener;
        // Pushed down only when an adapter is attached; otherwise setAdapter copies it when one
        // is.
        if (adapter != null) {
            adapter.listener = listener;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface OnRecyclerListener {
        void onItemClick(int position);

        void loadMore();

        void reload();
    }

    /** An adapter whose rows report taps through the view's listener. */
    public abstract static class BaseCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set by the view, not by the adapter. Subclasses read it to call onItemClick and must
         * allow for null.
         */
        protected OnRecyclerListener listener;

        public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

        public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }
    }
}
