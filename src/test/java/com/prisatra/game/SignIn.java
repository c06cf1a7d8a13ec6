package com.prisatra.game;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertNotNull;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.http.BaseResultObserver;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Logs a user in through the app's own SMS-login calls and keeps it, as the login screen does. */
public final class SignIn {
    public static void as(String mobile) {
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

    private SignIn() {
    }
}
