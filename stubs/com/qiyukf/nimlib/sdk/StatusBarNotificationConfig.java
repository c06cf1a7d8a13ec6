package com.qiyukf.nimlib.sdk;

/** Stand-in for Qiyu's notification settings (com.qiyukf, not served here). */
public class StatusBarNotificationConfig {
    /** The screen a tap on the service's notification opens. */
    public Class<?> notificationEntrance;
}
