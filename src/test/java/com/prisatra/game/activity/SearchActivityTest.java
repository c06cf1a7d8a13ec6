/*
 * Robolectric test for the search screen. Text typed into et_search fills one shared recyclerView,
 * and what it holds depends on the selected tab. The test checks that a result row opens its page
 * with the right extra, that switching to the tv_cp tab runs the search again, the empty message,
 * paging of 10 with load-more, and that clearing the box empties the list.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static String text(View root, int id) {
        // Reads a text view from row 0 only.
        return ((TextView) Lists.row(root, R.id.recyclerView, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabSearchesItsAccountsAndOpensTheirPages() {
        SearchActivity search = Screens.open(SearchActivity.class, c -> c.startActivity(new android.content.Intent(c, SearchActivity.class)));
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("仙境");
        // Setting the text alone starts the search; no button is pressed.
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 1);
        assertEquals("仙境传说", text(root, R.id.iv_gamename)); // a privilege account
        Lists.row(root, R.id.recyclerView, 0).performClick();
        // A privilege-account row passes its id as "cid".
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("cid"));

        search.findViewById(R.id.tv_cp).performClick(); // the finished accounts
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 1 && text(root, R.id.tv_title).equals("【成品号】60级剑士 全身紫装"));
        Lists.row(root, R.id.recyclerView, 0).performClick();
        // A finished-account row passes its id as "unid".
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("unid"));
        waitFor(() -> Lists.ended(root, R.id.recyclerView)); // no later page is on its way

        box.setText("无此游戏");
        waitFor(() -> Lists.data(root, R.id.recyclerView).isEmpty());
        assertEquals("未搜索到相关内容", text(root, R.id.tv_msg));
        box.setText("梦幻");
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() >= 10); // a page of 10, then the next
        Lists.more(root, R.id.recyclerView);
        // The first page has 10 rows, and the requested next page brings the total to 14, so it
        // adds 4.
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 14);
        box.setText("");
        // Checked without waiting: clearing the box empties the list at once.
        assertEquals(0, Lists.data(root, R.id.recyclerView).size());
    }
}
