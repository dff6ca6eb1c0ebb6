package com.dalvevik.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalvevik.android.adapters.viewpageradapters.SplashScreenViewPagerAdapter;

import java.util.List;

/**
 * The tutorial pages, in the order given; they page like the onboarding ones.
 */
public class TutorialPageViewPagerAdapter extends SplashScreenViewPagerAdapter {

    public TutorialPageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
