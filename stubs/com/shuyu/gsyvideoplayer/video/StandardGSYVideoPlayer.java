package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's standard player view (a video renderer, not served). It shows the
 * cover (thumb view), a start button and a back button; no video is decoded.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final ImageView backButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        backButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Keeps neither url nor title; the library's setUp stores them for playback.
        return true;
    }

    public void setThumbImageView(View view) {
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** Nothing plays, so there is nothing to pause. */
    public void onVideoPause() {
    }

    /** Nothing plays, so no callbacks are made. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }
}
