package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's player callbacks (see StandardGSYVideoPlayer); the app only clears them. */
public interface VideoAllCallBack {
}
