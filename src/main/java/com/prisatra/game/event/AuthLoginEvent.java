package com.prisatra.game.event;

import com.garrario.library.base.BaseActivity;

import onekey.OneKeyLogin;

/**
 * Handle of the one-key sign-in page (AuthLoginActivity): init() readies the sign-in service, hid()
 * takes the page's loading off and quit() closes the page once another login has finished.
 */
public class AuthLoginEvent {
    /**
     * Created eagerly, so instance() never returns null and needs no lock.
     */
    private static final AuthLoginEvent INSTANCE = new AuthLoginEvent();
    /**
     * Set to null on close so that a closed activity is not held on to.
     */
    private BaseActivity page;

    public static AuthLoginEvent instance() {
        return INSTANCE;
    }

    public void init() {
        OneKeyLogin.init();
    }

    /** The page now open, or null when it closes. */
    public void setPage(BaseActivity page) {
        this.page = page;
    }

    public void hid() {
        if (page != null) {
            page.loadSuccess();
        }
    }

    public void quit() {
        if (page != null) {
            page.finish();
            // Cleared so that a later quit() or hid() leaves the finished page alone.
            page = null;
        }
    }
}
