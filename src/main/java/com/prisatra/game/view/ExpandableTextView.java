/*
 * Builds a collapsed and an expanded spanned text once, in setOriginalText. It lays the text out
 * with StaticLayout at the initWidth width, then trims the last kept line until the ellipsis and
 * open label fit. A click flips opened and calls show, which swaps the text and lifts or restores
 * the line cap. initWidth and setMaxLines must both run before setOriginalText, or no cut is made.
 */
package com.prisatra.game.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cut to its first maxLines lines ending in "...展开"; a tap shows it whole with "收起"
 * (on a line of its own when closeInNewLine), and a tap again cuts it. The width it is laid out in
 * is given by initWidth, so the cut is known before layout.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN = "展开";
    private static final String CLOSE = "收起";

    private int width;
    /**
     * Kept here because show overwrites TextView's own limit while the text is opened.
     */
    private int maxLines;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.BLUE;
    private int closeSuffixColor = Color.BLUE;
    private CharSequence openText;
    private CharSequence closeText;
    private boolean opened;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // closeText is null when the text fits, so such a text ignores taps.
            if (closeText != null) {
                if (hasAnimation && getParent() instanceof ViewGroup) {
                    // Animates the parent's layout change as the line count changes.
                    TransitionManager.beginDelayedTransition((ViewGroup) getParent());
                }
                opened = !opened;
                show();
            }
        });
    }

    public void initWidth(int width) {
        this.width = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
    }

    public void setOriginalText(String text) {
        String original = text == null ? "" : text;
        opened = false;
        closeText = null;
        openText = original;
        // Unless both a width and a line limit are set, no labels are built and taps do nothing.
        if (width > 0 && maxLines > 0) {
            Layout layout = new StaticLayout(original, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (layout.getLineCount() > maxLines) {
                int start = layout.getLineStart(maxLines - 1);
                int end = layout.getLineEnd(maxLines - 1);
                // Drops one character at a time from the last kept line until it fits together
                // with "..." and "展开". With a 300px width and a 40px suffix, a 290px line loses
                // characters until it measures 260px or less.
                while (end > start && getPaint().measureText(original.substring(start, end) + ELLIPSIS + OPEN) > width) {
                    end--;
                }
                // trim() drops whitespace at both ends, so a line break at the cut does not push
                // the ellipsis onto its own line.
                openText = suffixed(original.substring(0, end).trim() + ELLIPSIS, OPEN, openSuffixColor);
                closeText = suffixed(original + (closeInNewLine ? "\n" : ""), CLOSE, closeSuffixColor);
            }
        }
        show();
    }

    private static CharSequence suffixed(String text, String suffix, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(suffix);
        // Only the appended suffix is coloured, since the span runs from the end of the body to
        // the end of the builder.
        builder.setSpan(new ForegroundColorSpan(color), text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void show() {
        // When opened, or with no limit set, the cap is lifted to Integer.MAX_VALUE; when
        // collapsed, it returns to maxLines.
        super.setMaxLines(opened || maxLines <= 0 ? Integer.MAX_VALUE : maxLines);
        setText(opened ? closeText : openText);
    }
}
