/*
 * A CountDownTimer that turns a TextView into a verification-code countdown: each tick disables
 * clicks and shows the whole seconds left, and the finish resets the label, re-enables clicks and
 * then runs the optional callback.
 */
package com.garrario.library.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.garrario.library.view.round.RoundTextView;

public class TimeButton extends CountDownTimer {

    TextView textview;
    private OnFinish onFinish;

    public TimeButton(TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textview = textview;
    }

    /**
     * Only this constructor stores a finish callback, and it accepts only a RoundTextView.
     */
    public TimeButton(RoundTextView textview, long millisInFuture, long countDownInterval, OnFinish finish) {
        super(millisInFuture, countDownInterval);
        this.textview = textview;
        this.onFinish = finish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no text view, ticks and the finish do nothing.
        if (textview == null) {
            return;
        }
        textview.setClickable(false);
        // Integer division drops the remainder: 4,999 ms left shows "4s", not "5s".
        textview.setText(millisUntilFinished / 1000 + "s");
        SpannableString spannableString = new SpannableString(textview.getText().toString());
        textview.setText(spannableString);
        textview.setTextColor(Color.parseColor("#FF5353"));
    }

    @Override
    public void onFinish() {
        if (textview == null) {
            return;
        }
        textview.setText("获取验证码");
        textview.setClickable(true);
        textview.setTextColor(Color.parseColor("#FF5353"));
        // The callback runs after the text is reset, so text that the callback sets stays.
        if (onFinish != null) {
            onFinish.onFinish();
        }

    }

    /**
     * Called once after the text view is reset at the end of the countdown.
     */
    public interface OnFinish {
        void onFinish();
    }
}
