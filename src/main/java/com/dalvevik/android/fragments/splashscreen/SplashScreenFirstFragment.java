/*
 * Inflates the fixed welcome layout; it takes no arguments and keeps no state.
 */
package com.dalvevik.android.fragments.splashscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevik.android.R;

/**
 * The fixed welcome page that opens the onboarding pager.
 */
public class SplashScreenFirstFragment extends Fragment {

    public static SplashScreenFirstFragment newInstance() {
        return new SplashScreenFirstFragment();
    }

    /**
     * Android needs this public no-argument constructor to recreate the fragment after a
     * configuration change.
     */
    public SplashScreenFirstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_screen_first, container, false);
    }
}
