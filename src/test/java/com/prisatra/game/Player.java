package com.prisatra.game;

import static com.prisatra.game.Server.SERVER;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

/**
 * A user the server stand-in knows, stored as the logged-in user (with the user centre, as the
 * login screens save it), who can bind verified game accounts and top up coins.
 */
public final class Player {
    private static final Gson GSON = new Gson();
    public final String mobile;
    private final String token;

    public Player(String mobile) {
        this.mobile = mobile;
        call("api", "get_code", "mobile", mobile);
        Object info = call("api", "mobile_login", "mobile", mobile, "code", SERVER.codeFor(mobile)).get("data");
        MMkvUtils.saveUserInfo(GSON.fromJson(GSON.toJson(info), UserInfo.class));
        token = MMkvUtils.getUserInfo().getToken();
        saveCenter();
    }

    /** Sends one request as this user (once logged in) and gives the reply. */
    public Map<String, Object> ask(String... pairs) {
        return call(append(pairs, "token", token));
    }

    private static Map<String, Object> call(String... pairs) {
        Map<String, String> req = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            req.put(pairs[i], pairs[i + 1]);
        }
        return SERVER.answer(req);
    }

    private static String[] append(String[] pairs, String key, String value) {
        String[] all = java.util.Arrays.copyOf(pairs, pairs.length + 2);
        all[pairs.length] = key;
        all[pairs.length + 1] = value;
        return all;
    }

    public Player saveCenter() {
        MMkvUtils.saveUserCenter(GSON.fromJson(GSON.toJson(ask("api", "community_user_center").get("data")), UserCenter.class));
        return this;
    }

    /** Binds the account on the platform, and the platform verifies it. */
    public Player bind(String platId, String name) {
        ask("api", "bounduser", "plat_id", platId, "plat_username", name);
        SERVER.verifyAccount(name, true, "");
        return this;
    }

    /** A paid Alipay top-up of this many yuan. */
    public Player topUp(int yuan) {
        Map<?, ?> order = (Map<?, ?>) ask("api", "pay_gold", "amount", String.valueOf(yuan), "type", "1").get("data");
        String payStr = String.valueOf(order.get("pay_str"));
        SERVER.paid(payStr.substring(payStr.indexOf('=') + 1, payStr.indexOf('&')));
        return saveCenter();
    }

    /** What a screen's toActivity (run from a plain host activity) starts. */
    public static Intent started(Consumer<Activity> toActivity) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        toActivity.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Whether a TextView under the view shows text containing this. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public String coins() {
        return String.valueOf(((Map<?, ?>) ask("api", "community_user_center").get("data")).get("pingtaibi"));
    }
}
