/*
 * Robolectric tests for a game's details page, opened the way the app opens it: toActivity on a
 * host, then setup() on the intent that call started. details() waits until the presenter's
 * liveData holds a reply, so every check runs against loaded data. lin_content then holds the
 * page's sections as child views, which the tests address by index. The tests cover section
 * contents and clicks, the login, bind, refund and download gates with the storage permission, and
 * edge cases: no files, an unknown game, partial data, share results, and a channel build set
 * through MMKV.
 */
package com.prisatra.game.activity.game;

import static com.prisatra.game.Screens.frames;
import static com.prisatra.game.Screens.host;
import static com.prisatra.game.Screens.next;
import static com.prisatra.game.Screens.open;
import static com.prisatra.game.Screens.pull;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.utils.H5Url;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisatra.game.R;
import com.prisatra.game.Server;
import com.prisatra.game.activity.BindAccountActivity;
import com.prisatra.game.activity.Refund24Activity;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.base.PermissionActivity;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.help.GameDetailsHelp;
import com.prisatra.game.imageselector.PreviewActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the intro out in real text and decodes the first screenshot
public class GameDetailsActivityTest {

    /** A game's page, as the app opens it, once its details are in. */
    static ActivityController<GameDetailsActivity> details(String gameId) {
        // Fails at once if the test server holder is not set.
        assertNotNull(Server.SERVER);
        Activity caller = host();
        GameDetailsActivity.toActivity(caller, gameId);
        // Built from the exact intent that toActivity started, so its extras are the app's own.
        ActivityController<GameDetailsActivity> screen = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Details are loaded once the presenter's liveData is non-null.
        waitFor(() -> screen.get().mPersenter.liveData.getValue() != null);
        frames();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(View section, int i) {
        // Lays out first so the nested list has children; gives null if there is no child at index
        // i.
        frames();
        return ((ViewGroup) section.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static View dialogRow(int i) {
        // Reads the row from the most recently shown dialog.
        return row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), i);
    }

    @Test
    public void aGamePageShowsVideoInfoRebatesClientsNewsIntroPicturesAndRelatedGames() {
        GameDetailsActivity a = details("1").get();
        ViewGroup page = a.findViewById(R.id.lin_content);
        // Six sections. As used below, index 2 holds clients with discounts, 3 news, 4 screenshots
        // and 5 related games.
        assertEquals(6, page.getChildCount());
        assertEquals("剑影江湖 退换 下载", text(a, R.id.tv_gamename) + " " + text(a, R.id.iv_tui) + " " + text(a, R.id.tv_down));

        // the help pop shows each client's rebates
        click(a, R.id.lin_t);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_help2).performClick();
        // The help dialog's second page lists each client's rebate; row 1 shows 8%.
        assertEquals("8%", text(dialogRow(1), R.id.tv_jb));

        assertEquals("6.5折", text(row(page.getChildAt(2), 1), R.id.tv_discount));

        // news, more news
        row(page.getChildAt(3), 1).performClick();
        // A news row opens its article with the title as an extra.
        assertEquals("新手入门攻略", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        page.getChildAt(3).findViewById(R.id.tv_more).performClick();
        // More news opens GameNewsActivity for this same game id.
        assertEquals("1", open(a, GameNewsActivity.class).getIntent().getStringExtra("gameId"));

        // the intro opens and closes
        TextView intro = a.findViewById(R.id.tv_info);
        // Collapsed, the intro is cut and ends with an expand link.
        assertTrue(intro.getText().toString().endsWith("...展开"));
        intro.performClick();
        // Expanded, it shows the full text and ends with a collapse link.
        assertTrue(intro.getText().toString().endsWith("欢迎体验。\n收起"));

        // a picture opens the preview at it; a tap closes it
        waitFor(() -> row(page.getChildAt(4), 2) != null);
        // Screenshots load asynchronously, so the wait above is for a third row to exist before
        // row 1 is tapped.
        row(page.getChildAt(4), 1).performClick();
        PreviewActivity preview = open(a, PreviewActivity.class);
        // Row 1 was tapped, so the preview opens at picture 2 of 3.
        assertEquals("2/3", text(preview, R.id.tv_index));
        frames();
        ((ViewGroup) preview.findViewById(R.id.viewPager)).getChildAt(1).performClick();
        // A tap on a picture closes the preview.
        assertTrue(preview.isFinishing());

        row(page.getChildAt(5), 0).performClick();
        // Row 0 of the related games is game 3.
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("gameId"));
    }

    @Test
    public void theButtonsAskForLoginThenBindRefundOrDownload() {
        GameDetailsActivity a = details("1").get();
        click(a, R.id.iv_tui);
        assertEquals(LoginActivity.class.getName(), next(a));
        click(a, R.id.tv_down);
        // Logged out, both the refund and download buttons lead to login.
        assertEquals(LoginActivity.class.getName(), next(a));

        // no verified account: bind first; one verified and the page refreshed: refund
        UserInfo user = Accounts.login("13900000621", false);
        click(a, R.id.tv_bind_account);
        assertEquals(BindAccountActivity.class.getName(), next(a));
        click(a, R.id.iv_tui);
        // Logged in with no verified account, both bind and refund lead to binding.
        assertEquals(BindAccountActivity.class.getName(), next(a));
        Accounts.call("api", "bounduser", "token", user.getToken(), "plat_id", "1", "plat_username", "jy621");
        // Binds an account and verifies it on the server; the page only sees this after the
        // pull-to-refresh below.
        Server.SERVER.verifyAccount("jy621", true, "");
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        click(a, R.id.iv_tui);
        assertEquals(Refund24Activity.class.getName(), next(a));

        // storage refused: no pop; allowed: the pop downloads a client and the game is the user's
        click(a, R.id.tv_down);
        // Downloading first asks for storage through PermissionActivity.
        PermissionActivity ask = open(a, PermissionActivity.class);
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // With permission denied, no download dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // Grants read and write together.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE); // the storage group
        click(a, R.id.tv_down);
        // Back dismisses the dialog, and the next tap must show it again.
        ShadowDialog.getLatestDialog().onBackPressed(); // put away, the pop opens again
        frames();
        click(a, R.id.tv_down);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogRow(0).performClick();
        waitFor(() -> {
            Drawable state = ((ImageView) dialogRow(0).findViewById(R.id.iv_state)).getDrawable();
            // Waits until row 0's state icon turns into the download-complete image, which is
            // compared by resource id.
            return state != null && shadowOf(state).getCreatedFromResId() == R.mipmap.icon_pop_down_game_complete;
        });
        // The completed download adds the game to the user's game list on the server.
        assertTrue(Accounts.call("api", "mygame", "token", user.getToken()).toString().contains("剑影江湖"));
    }

    @Test
    public void noFilesOffersSupportUnknownShowsNothingAChannelBuildOffersNoRefundOrDownload() {
        Accounts.login("13900000623", false);
        GameDetailsActivity a = details("3").get();
        // Game 3 has no files, so its title section is hidden and the download button offers
        // support.
        assertEquals(View.GONE, a.findViewById(R.id.lin_title1).getVisibility());
        assertEquals("铁血三国", text(a, R.id.tv_game_title));
        assertEquals(View.GONE, a.findViewById(R.id.tv_more).getVisibility());
        assertEquals("联系客服", text(a, R.id.tv_down));
        click(a, R.id.tv_down);
        // The support button opens a web page at the kefu address.
        assertEquals(H5Url.kefu, shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        a.onDownLoad(null);
        // Called directly, onDownLoad opens the download screen.
        assertEquals(GameDownloadActivity.class.getName(), next(a));

        // page data without its base part
        new GameDetailsHelp().init(a, a.findViewById(R.id.lin_content), new Gson().fromJson("{\"news_list\":[],\"gamelist\":[]}", GameDetailsBean.class));
        // Data with no base part leaves the title empty instead of failing.
        assertEquals("", text(a, R.id.tv_game_title));
        // an animated first screenshot lays the pictures out too
        ViewGroup content = a.findViewById(R.id.lin_content);
        // Takes the loaded reply as a JSON tree so that one field can be replaced.
        JsonObject data = new Gson().toJsonTree(((BaseResult<?>) a.mPersenter.liveData.getValue()).getData()).getAsJsonObject();
        // Replaces the first screenshot with an inline GIF data URI.
        data.getAsJsonObject("base").addProperty("screenshot1", "data:image/gif;base64,R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
        new GameDetailsHelp().init(a, content, new Gson().fromJson(data, GameDetailsBean.class));
        // Waits until the last section's list has an adapter, which means the pictures were laid
        // out.
        waitFor(() -> ((RecyclerView) content.getChildAt(content.getChildCount() - 1).findViewById(R.id.recyclerView)).getAdapter() != null);

        // the QQ share result
        a.onActivityResult(10103, Activity.RESULT_OK, new Intent());
        // Request code 10103 with RESULT_OK shows a success toast.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        a.onActivityResult(10104, Activity.RESULT_CANCELED, null);
        // Request code 10104, canceled and with a null intent, shows a cancel toast.
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

        // An unknown game id leaves lin_content with no sections.
        assertEquals(0, ((ViewGroup) details("99").get().findViewById(R.id.lin_content)).getChildCount());

        // Sets a tgid in MMKV, which turns later pages in this test into the channel build.
        MMKV.defaultMMKV().encode(IdUtils.tgidMMkvKey, "2001");
        GameDetailsActivity channel = details("1").get();
        assertEquals("回收", text(channel, R.id.iv_tui));
        // In the channel build the refund button reads differently and the help row is hidden.
        assertEquals(View.GONE, channel.findViewById(R.id.lin_t).getVisibility());
        click(channel, R.id.iv_tui);
        // With no bound account, refund only shows a toast.
        assertEquals("请先绑定账号", ShadowToast.getTextOfLatestToast());
        click(channel, R.id.tv_down);
        // Download is refused with a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("值得玩不提供下载服务"));
        channel.onDownLoad(null);
        // onDownLoad leads to support instead of the download screen.
        assertEquals(H5Url.kefu, shadowOf(channel).getNextStartedActivity().getStringExtra("url"));
    }
}
