package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

/** Stand-in for Qiyu's options (com.qiyukf, not served here). */
public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
