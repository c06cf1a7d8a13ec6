package com.prisatra.game.activity.game;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.R;
import com.prisatra.game.activity.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class GameNewsActivityTest {

    /** Opens a screen the way its caller does: toActivity from another screen, then the intent it started. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> toActivity) {
        assertNotNull(SERVER);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        toActivity.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets a few frames pass, so new rows get laid out. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void newsRowsOpenTheirPage() {
        GameNewsActivity activity = open(GameNewsActivity.class, caller -> GameNewsActivity.toActivity(caller, "1"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        frames();
        assertEquals(4, list.getChildCount());
        assertEquals("新手入门攻略", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("攻略", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title2)).getText().toString());

        list.getChildAt(1).performClick();
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("新手入门攻略", h5.getStringExtra("title"));
        assertEquals(SERVER.getPort(), android.net.Uri.parse(h5.getStringExtra("url")).getPort());
    }

    @Test
    public void unknownGameOffersRetry() {
        GameNewsActivity activity = open(GameNewsActivity.class, caller -> GameNewsActivity.toActivity(caller, "99"));
        TextView msg = activity.findViewById(R.id.tv_msg);
        waitFor(() -> "数据出错,点击重试".equals(msg.getText().toString()));
        msg.performClick();
        assertEquals("正在加载", msg.getText().toString());
        waitFor(() -> "数据出错,点击重试".equals(msg.getText().toString()));
    }
}
