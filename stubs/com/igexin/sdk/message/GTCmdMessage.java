package com.igexin.sdk.message;

/** Stand-in for a Getui message (com.igexin, not served here); the stand-in sends none. */
public class GTCmdMessage {
}
