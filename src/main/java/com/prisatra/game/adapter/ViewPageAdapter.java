/*
 * Feeds a fixed list of fragments and tab titles to a pager, pairing the fragment and the title at
 * the same index.
 */
package com.prisatra.game.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragmentList;
    private List<String> titleLists;
    /**
     * Both lists are kept by reference. The titles list needs at least as many entries as the
     * fragment list, because the page count comes from fragmentList alone.
     */
    public ViewPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList=fragmentList;
        this.titleLists=titles;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleLists.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


}
