package onekey;

/**
 * Stand-in for the carrier one-key sign-in SDK (it reads the SIM's number and hands a one-time
 * token for the server to check). There is no SIM here, so it refuses, unless a test's own call
 * has handed it a token: the next sign-in then gets that token, once.
 */
public class OneKeyLogin {
    private static String token;

    public interface Callback {
        void onToken(String token);

        void onRefused(String msg);
    }

    public static void init() {
    }

    /** Only tests call this: the token the next sign-in gets. */
    public static void handToken(String token) {
        OneKeyLogin.token = token;
    }

    public static void getToken(Callback callback) {
        String given = token;
        token = null;
        if (given == null) {
            callback.onRefused("未检测到SIM卡，请使用验证码登录");
        } else {
            callback.onToken(given);
        }
    }
}
