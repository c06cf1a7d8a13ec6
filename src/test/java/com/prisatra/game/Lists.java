package com.prisatra.game;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.util.List;

/** The rows of a screen's list, laid out as on a tall screen, and what was copied. */
public final class Lists {

    /**
     * This is the adapter's whole data list, including rows that are not laid out.
     */
    public static List<?> data(View root, int listId) {
        return adapter(root, listId).getData();
    }

    /** The view of the row at this position, bound as the user sees it. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // A 20000-pixel height lays out far more rows than a phone screen would. A row past that
        // still has no view holder, and this line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end: its next page is asked for. */
    public static void more(View root, int listId) {
        // Nothing scrolls: the load-more module is put into its loading state directly.
        adapter(root, listId).getLoadMoreModule().loadMoreToLoading();
    }

    /** Whether the list has shown its last page. */
    public static boolean ended(View root, int listId) {
        // Any other status means another page may still come.
        return adapter(root, listId).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
    }

    private static BaseQuickAdapter<?, ?> adapter(View root, int listId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter();
    }

    public static String clip(Context context) {
        // When nothing has been copied the primary clip is null, and this throws.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Lists() {
    }
}
