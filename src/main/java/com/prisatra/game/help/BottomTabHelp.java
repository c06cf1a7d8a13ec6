/*
 * Builds state-dependent visuals for bottom tab radio buttons. One method puts a checked or
 * unchecked icon above the label, and the other colors the label when the tab is checked. Both act
 * only on the button passed in and keep no state, so they can be called in either order.
 */
package com.prisatra.game.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

public class BottomTabHelp {

    public void setDefaultBottomTabSelector(Context context, RadioButton rb, int normalResId, int checkedResId) {
        // StateListDrawable uses the first row whose states all match, so the checked and
        // unchecked rows added first decide the icon.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(checkedResId));
        drawable.addState(new int[]{-android.R.attr.state_checked}, context.getResources().getDrawable(normalResId));
        //需要添加selected color
        drawable.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(checkedResId));
        drawable.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(normalResId));

        // This is 3dp converted to pixels and truncated to an int; at density 2.0 it gives 6px
        // between the icon and the text.
        rb.setCompoundDrawablePadding((int) (3 * context.getResources().getDisplayMetrics().density));
        // The drawable goes in the top slot, so the icon sits above the tab text at its own
        // intrinsic size.
        rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setBottomTabColor(RadioButton rb, int normalColor, int checkedColor) {
        try {
            // Rows are tried in order; the empty last row matches any state and so must stay last
            // as the fallback to the normal color.
            rb.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[]{}},
                    new int[]{checkedColor, checkedColor, checkedColor, normalColor}));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
