/*
 * Abstract base that, during construction, inflates the layout id a subclass returns from
 * setContentView() and appends it to the given container. Subclasses then reach the inflated view,
 * its Context and the container through the public fields.
 */
package com.prisatra.game.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BaseHelp {

    public Context mContext;
    public View mView;
    public ViewGroup contentView;
    public LinearLayout linContent;

    public BaseHelp(ViewGroup contentView) {
        init(contentView);
    }

    private void init(ViewGroup contentView) {
        this.contentView = contentView;
        mContext = contentView.getContext();
        // Inflating with a null root means the container's default layout params apply once the
        // view is added on the next line.
        mView = LayoutInflater.from(contentView.getContext()).inflate(setContentView(), null);
        contentView.addView(mView);
    }

    /**
     * Runs from the superclass constructor, before the subclass's own field initialisers, so an
     * implementation must not read instance fields of the subclass.
     */
    protected abstract int setContentView();

}
