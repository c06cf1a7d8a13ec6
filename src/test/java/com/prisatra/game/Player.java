package com.prisatra.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Consumer;

import server.Accounts;

/**
 * A user the server stand-in knows, logged in and stored as the app does (server.Accounts), who
 * can bind verified game accounts and top up coins.
 */
public final class Player {
    public final String mobile;
    private final String token;

    public Player(String mobile) {
        this.mobile = mobile;
        // Logging in at construction means every ask has a token.
        token = Accounts.login(mobile, false).getToken();
    }

    /** Sends one request as this user and gives the reply. */
    public Map<String, Object> ask(String... pairs) {
        // Pairs alternate key and value, and "token" plus its value go on the end. With an odd
        // count, "token" would land in a value slot.
        String[] all = Arrays.copyOf(pairs, pairs.length + 2);
        all[pairs.length] = "token";
        all[pairs.length + 1] = token;
        return Accounts.call(all);
    }

    /** Binds the account on the platform, and the platform verifies it. */
    public Player bind(String platId, String name) {
        ask("api", "bounduser", "plat_id", platId, "plat_username", name);
        // Verifying by the account name marks the binding as accepted, with no reason.
        Server.SERVER.verifyAccount(name, true, "");
        return this;
    }

    /** A paid Alipay top-up of this many yuan; the stored user centre follows. */
    public Player topUp(int yuan) {
        String payStr = String.valueOf(((Map<?, ?>) ask("api", "pay_gold", "amount", String.valueOf(yuan), "type", "1").get("data")).get("pay_str"));
        // The order number is the text between the first '=' and the first '&'. For "a=123&b=x" it
        // is "123". pay_str must have an '=' before its first '&'.
        Server.SERVER.paid(payStr.substring(payStr.indexOf('=') + 1, payStr.indexOf('&')));
        // Stored again after payment, so screens that read the stored user centre see the new
        // balance.
        MMkvUtils.saveUserCenter(Accounts.data(ask("api", "get_userinfo"), UserCenter.class));
        return this;
    }

    public String coins() {
        // Read from the server on each call, not from storage.
        return Accounts.data(ask("api", "get_userinfo"), UserCenter.class).getPingtaibi();
    }

    /** What a screen's toActivity, run from a host activity, starts. */
    public static Intent started(Consumer<Activity> toActivity) {
        Activity host = Screens.host();
        toActivity.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Whether a TextView under the view shows text containing this. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        // A view that is neither a TextView nor a ViewGroup gives false. The search goes
        // depth-first and stops at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
