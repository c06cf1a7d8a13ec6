/*
 * Pages a fixed list of ready-made views in a ViewPager, with optional titles taken from a
 * parallel string list; the views themselves serve as page keys.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class DynamicViewPagerAdapter extends PagerAdapter {

    /**
     * Both lists are kept as passed rather than copied, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    private List<View> mViews;
    private List<String> mStrings;

    public DynamicViewPagerAdapter(List<View> views, List<String> strings) {
        mViews = views;
        mStrings = strings;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged,
        // so replaced or reordered views are picked up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be absent or shorter than the view list; pages without a title get an
        // empty string.
        if (mStrings == null || position >= mStrings.size()) {
            return "";
        }
        return mStrings.get(position);
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
