/*
 * Drives game downloads end to end under Robolectric: a game page's download sheet starts a
 * client's download, the download shows up as a row in GameDownloadActivity's list, and a finished
 * file starts an install intent. The helpers open the page with storage granted, reopen the sheet,
 * and read list rows by position after layout frames. They also read a download task's state from
 * DownHelp by its URL. The tests use waitFor until the background download reaches a state before
 * asserting. Presenter replies go into the shared results list, tagged with a number so reply can
 * wait for a given one.
 */
package com.prisatra.game.activity.game;

import static com.prisatra.game.Screens.frames;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.utils.PathUtil;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.MyGameBean;
import com.prisatra.game.help.DownHelp;
import com.prisatra.game.persenter.MyGamePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadActivityTest {
    /**
     * The full length in bytes of each downloaded apk here; the list shows it as 98304 / 1024 =
     * 96.0 KB, which the first test checks.
     */
    private static final int SIZE = 98304;
    /**
     * Copy-on-write because the presenter's observer adds replies while the test thread streams
     * over the list in reply.
     */
    private final List<BaseResult> results = new CopyOnWriteArrayList<>();

    /**
     * Blocks until a reply tagged num has been added, then returns the first such reply; if
     * waitFor returns without a match, get() throws NoSuchElementException.
     */
    private BaseResult reply(int num) {
        waitFor(() -> results.stream().anyMatch(r -> r.getNum() == num));
        return results.stream().filter(r -> r.getNum() == num).findFirst().get();
    }

    /** A game's page, as the app opens it, with storage allowed. */
    private static GameDetailsActivity page(String gameId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE); // the storage group
        return GameDetailsActivityTest.details(gameId).get();
    }

    /**
     * Reads the clients from the page presenter's last loaded details, so the page must have
     * loaded before this is called, as the value is cast and read without checks.
     */
    private static List<GameDetailsBean.GameclientslistBean> clients(GameDetailsActivity page) {
        return ((GameDetailsBean) ((BaseResult<?>) page.mPersenter.liveData.getValue()).getData()).getGameclientslist();
    }

    /** The page's download sheet, opened by its 下载 button: put away first if it is up, so it shows its clients anew. */
    private static View downloadPop(GameDetailsActivity page) {
        // Each dialog still showing is backed out, so the dialog the next click opens is the
        // latest one and binds the clients' current states.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                shown.onBackPressed();
            }
        }
        // Lets the dismissal settle before the button is clicked again.
        frames();
        page.findViewById(R.id.tv_down).performClick();
        frames();
        // The decor view holds the sheet's own views, so findViewById reaches its list and explain
        // button.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View client(View pop, int i) {
        // Runs pending frames so the list has laid out its rows; child i is client i only while
        // the list is unscrolled.
        frames();
        return ((RecyclerView) pop.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static GameDownloadActivity downloads() {
        // A fresh activity each call, so it reads the tasks as they stand now rather than when an
        // earlier one was built.
        GameDownloadActivity activity = Robolectric.buildActivity(GameDownloadActivity.class).setup().get();
        frames();
        return activity;
    }

    private static View row(Activity downloads, int i) {
        frames();
        return ((RecyclerView) downloads.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    /**
     * Needs a task to exist for url, since the state is read straight off what getTaskForUrl
     * returns.
     */
    private static int taskState(String url) {
        return DownHelp.getTaskForUrl(RuntimeEnvironment.getApplication(), url).getState();
    }

    /**
     * Checks an install intent: a VIEW of the apk MIME type, with a content URI from the app's
     * file provider whose end is the file name in its URI-encoded form.
     */
    private static void assertInstalls(Intent intent, String file) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue(intent.getData().toString().startsWith("content://com.prisatra.game.fileprovider/"));
        assertTrue(intent.getData().toString().endsWith(android.net.Uri.encode(file)));
    }

    @Test
    public void aClientIsDownloadedThenInstalled() {
        Accounts.login("13900000601", false);
        GameDownloadActivity empty = downloads();
        assertEquals("暂无下载任务", ((TextView) empty.findViewById(R.id.tv_empty_message)).getText().toString());

        GameDetailsActivity page = page("1");
        View pop = downloadPop(page);
        // The version explanation opens its own dialog, which must be closed before the sheet's
        // rows are used again.
        pop.findViewById(R.id.tv_client_explain).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().startsWith("什么是版本"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertEquals("官方版", ((TextView) client(pop, 0).findViewById(R.id.tv_name)).getText().toString());
        String url = clients(page).get(0).getDownload_url();
        client(pop, 0).performClick();
        // State 1 is what the task reaches once the file is whole, so the length check after this
        // sees the full download.
        waitFor(() -> taskState(url) == 1);
        // The file name is the game name followed by the client name, with no extension.
        File apk = new File(PathUtil.getApkDirectorPath() + "剑影江湖官方版");
        assertEquals(SIZE, apk.length());

        // the game is now among the user's games
        MyGamePresenter myGame = new MyGamePresenter(empty);
        // The presenter is given the empty list activity as its owner; its replies are tagged 3 so
        // reply(3) picks them out.
        myGame.observe(r -> results.add(((BaseResult) r).setNum(3)));
        myGame.mygame();
        assertEquals("剑影江湖", ((List<MyGameBean>) reply(3).getData()).get(0).getGamename());

        // opened again, the pop marks the client done, and a tap on it installs the file
        pop = downloadPop(page);
        ImageView done = client(pop, 0).findViewById(R.id.iv_state);
        // The finished client is recognised by the resource its icon was created from, together
        // with its hidden progress bar.
        assertEquals(R.mipmap.icon_pop_down_game_complete, shadowOf(done.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, client(pop, 0).findViewById(R.id.progress).getVisibility());
        client(pop, 0).performClick();
        assertInstalls(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "剑影江湖官方版");

        // the download list shows it done, with an install button
        View row = row(downloads(), 0);
        assertEquals("下载成功", state(row));
        assertEquals("剑影江湖-官方版", ((TextView) row.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("96.0 KB/96.0 KB", ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        row.findViewById(R.id.tv_install).performClick();
        assertInstalls(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "剑影江湖官方版");
    }

    @Test
    public void aDownloadPausesResumesAndIsCancelled() {
        Accounts.login("13900000602", false);
        GameDetailsActivity page = page("1");
        View pop = downloadPop(page);
        // Client 1 is tapped and the list is opened at once, so its row still reads as
        // downloading.
        client(pop, 1).performClick();
        String url = clients(page).get(1).getDownload_url();
        File apk = new File(PathUtil.getApkDirectorPath() + "剑影江湖九游版");

        GameDownloadActivity downloads = downloads();
        assertEquals("正在下载", state(row(downloads, 0)));
        waitFor(() -> taskState(url) == 4); // it is running when the user pauses it, past Aria's set-up
        row(downloads, 0).findViewById(R.id.iv_pause).performClick();
        // Both the row text and the task state must show the pause before the partial file is
        // measured as shorter than SIZE.
        waitFor(() -> "暂停下载".equals(state(row(downloads, 0))) && taskState(url) == 2);
        assertTrue(apk.length() < SIZE);

        // resumed, it goes on from where it stopped
        row(downloads, 0).findViewById(R.id.iv_pause).performClick();
        waitFor(() -> "下载成功".equals(state(row(downloads, 0))));
        assertEquals(SIZE, apk.length());

        // another one is cancelled while it runs: its file goes, and so does its task
        client(pop, 0).performClick();
        GameDownloadActivity again = downloads();
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.iv_close).getVisibility());
        row(again, 1).findViewById(R.id.iv_close).performClick();
        waitFor(() -> "已取消".equals(((TextView) row(again, 1).findViewById(R.id.tv_cancel)).getText().toString()));
        File cancelled = new File(PathUtil.getApkDirectorPath() + "剑影江湖官方版");
        waitFor(() -> DownHelp.getTaskList(again).size() == 1 && !cancelled.exists()); // Aria drops both on its own thread
    }

    @Test
    public void aDeadLinkFailsAndALostFileLeavesTheList() {
        Accounts.login("13900000603", false);
        GameDetailsActivity page = page("1");
        View pop = downloadPop(page);
        List<GameDetailsBean.GameclientslistBean> clients = clients(page);
        // Client 2 is the one whose download fails, reaching state 0, and that is waited for
        // before client 0 is started and finished.
        client(pop, 2).performClick();
        waitFor(() -> taskState(clients.get(2).getDownload_url()) == 0);
        client(pop, 0).performClick();
        waitFor(() -> taskState(clients.get(0).getDownload_url()) == 1);

        GameDownloadActivity downloads = downloads();
        // The failed task is row 0 of the list here, with the finished one after it.
        assertEquals("下载失败", state(row(downloads, 0)));
        row(downloads, 0).findViewById(R.id.iv_pause).performClick(); // tried again, it fails again
        waitFor(() -> taskState(clients.get(2).getDownload_url()) == 0 && "下载失败".equals(state(row(downloads, 0))));

        // an installed-and-removed apk: its task is dropped when the list opens
        assertTrue(new File(PathUtil.getApkDirectorPath() + "剑影江湖官方版").delete());
        GameDownloadActivity reopened = downloads();
        // Only the failed task is counted at once, while the finished task's removal from Aria is
        // waited for after.
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        waitFor(() -> DownHelp.getTaskForUrl(reopened, clients.get(0).getDownload_url()) == null);

        // a finished task without its game data is left out of the list
        String other = clients.get(0).getDownload_url().replace("game1_gf", "game12_gf"); // a file no list here shows
        // Started with a name but null game data, then waited on until it finishes.
        DownHelp.startDownload(reopened, other, "无资料", null);
        waitFor(() -> DownHelp.getTaskForUrl(reopened, other) != null && taskState(other) == 1);
        // A new list still counts one item, so the finished task with no game data is not shown.
        assertEquals(1, ((RecyclerView) downloads().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
