package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's manager (the video renderer, not served): nothing is decoded here,
 * so releasing frees nothing.
 */
public class GSYVideoManager {

    public static void releaseAllVideos() {
    }
}
