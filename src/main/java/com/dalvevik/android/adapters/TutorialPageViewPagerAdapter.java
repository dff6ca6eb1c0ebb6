package com.dalvevik.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tutorial pages, in the order given. The pages are built by the caller and kept in memory.
 */
public class TutorialPageViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public TutorialPageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
