package com.prisatra.game.event;

/**
 * Posted on the "login" channel: state "login" after a login, "no_login" after a logout.
 */
public class LoginEvent {
    /**
     * The channel name; the state after a login is the same text.
     */
    public static final String LOGIN = "login";
    private String state;
    private boolean isRefresh;

    public LoginEvent(String state, boolean isRefresh) {
        this.state = state;
        this.isRefresh = isRefresh;
    }

    public String getState() {
        return state;
    }
}
