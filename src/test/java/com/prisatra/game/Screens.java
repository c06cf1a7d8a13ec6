package com.prisatra.game;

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

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.http.BaseResultObserver;
import com.prisatra.game.utils.MMkvUtils;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** What the game-page tests share: opening a screen as its caller does, letting rows lay out, logging in. */
public final class Screens {
    /** Opens a screen the way its caller does: toActivity from another screen, then the intent it started. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> toActivity) {
        assertNotNull(SERVER);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        toActivity.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        frames();
        return activity;
    }

    /** Lets a few frames pass, so new rows get laid out. */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The game names of the rows laid out in a list. */
    public static List<String> names(RecyclerView list) {
        frames();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_gamename);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Logs a user in through the app's own SMS-login calls and keeps it, as the login screen does. */
    public static void signIn(String mobile) {
        assertNotNull(SERVER);
        AtomicReference<BaseResult<UserInfo>> reply = new AtomicReference<>();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        HttpModule.getInstance().getCode(map, observer(new AtomicReference<>()));
        waitFor(() -> SERVER.codeFor(mobile) != null);
        map.put("code", SERVER.codeFor(mobile));
        HttpModule.getInstance().mobileLogin(map, observer(reply));
        waitFor(() -> reply.get() != null);
        MMkvUtils.saveUserInfo(reply.get().getData());
    }

    private static <T> BaseResultObserver<T> observer(AtomicReference<T> reply) {
        return new BaseResultObserver<T>(null) {
            @Override
            public void onSucceedListener(T t) {
                reply.set(t);
            }

            @Override
            public void onErrorListener(String msg) {
                System.err.println("sign-in: " + msg);
            }
        };
    }

    private Screens() {
    }
}
