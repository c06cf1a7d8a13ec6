package server;

import com.google.gson.Gson;
import com.prisatra.game.Server;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

/** Users for the tests: made and logged in through the server object, stored as the app does. */
public final class Accounts {
    /**
     * The ID card number given to every certified test user.
     */
    public static final String ID = "110101199003070011";

    /** Logs this mobile in (get_code, mobile_login), certified if asked; stores user and centre. */
    public static UserInfo login(String mobile, boolean certified) {
        // get_code must come first, because mobile_login needs the code the server made for this
        // mobile.
        call("api", "get_code", "mobile", mobile);
        UserInfo user = data(call("api", "mobile_login", "mobile", mobile, "code", Server.SERVER.codeFor(mobile)), UserInfo.class);
        if (certified) {
            call("api", "cert_add", "token", user.getToken(), "real_name", "张三", "idcard", ID);
        }
        MMkvUtils.saveUserInfo(user);
        // User and centre are stored the way the app stores them, so screens built after this see
        // a logged-in user.
        MMkvUtils.saveUserCenter(data(call("api", "get_userinfo", "token", user.getToken()), UserCenter.class));
        return user;
    }

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException, and a
     * repeated key keeps its last value.
     */
    public static Map<String, Object> call(String... keysAndValues) {
        Map<String, String> req = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            req.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Server.SERVER.answer(req);
    }

    public static <T> T data(Map<String, Object> reply, Class<T> type) {
        Gson gson = new Gson();
        // Turns the reply's data map into the bean by a round trip through JSON. A reply without
        // data gives null.
        return gson.fromJson(gson.toJson(reply.get("data")), type);
    }

    private Accounts() {
    }
}
