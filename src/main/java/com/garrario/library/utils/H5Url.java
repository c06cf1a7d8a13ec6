package com.garrario.library.utils;

/**
 * The app's web pages, on the server named by the "server.url" setting.
 */
public class H5Url {
    /**
     * "server.url" is read once when the class loads. The setting must end with a slash.
     */
    private static final String H5 = System.getProperty("server.url", "http://127.0.0.1:8080/") + "h5/";
    public static String APP_PRIVACY_PROTOCOL = H5 + "privacy";
    public static String APP_REGISTRATION_PROTOCOL = H5 + "registration";
    public static String about = H5 + "about";
    public static String kefu = H5 + "kefu";
    public static String share = H5 + "share";
    public static String wenjuan = H5 + "wenjuan";
    public static String tkrule = H5 + "tkrule";
}
