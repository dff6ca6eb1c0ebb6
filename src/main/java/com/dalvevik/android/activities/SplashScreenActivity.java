/*
 * Runs the onboarding pager of four pages and, after the last one, records FIRST_TIME_OPEN and
 * opens DashboardActivity. Once that preference is set a normal launch goes straight to the
 * dashboard, but an intent built by newIntent shows the pages again. The Next button and page
 * swipes both update mCurrentItem, which decides whether Next advances or finishes.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.R;
import com.dalvevik.android.adapters.viewpageradapters.SplashScreenViewPagerAdapter;
import com.dalvevik.android.fragments.splashscreen.DynamicSplashScreenFragment;
import com.dalvevik.android.fragments.splashscreen.SplashScreenFirstFragment;
import com.dalvevik.android.sdk.utils.Preferences;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.gettingStartedViewPager)
    ViewPager mGettingStartedViewPager;
    @BindView(R.id.nextTextView)
    TextView mNextTextView;

    /**
     * Extra key that newIntent sets, marking a request to show the pages even after onboarding is
     * done.
     */
    private static String INFORMATION_FLAG = "Information";

    /**
     * Empty placeholder built at field initialization; setUpViewPager replaces it with the
     * four-page adapter before any click can read its count.
     */
    private SplashScreenViewPagerAdapter mSplashScreenViewPagerAdapter = new SplashScreenViewPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>());

    /**
     * Index of the visible page, kept in step by the Next button and by the page change listener
     * for swipes.
     */
    private int mCurrentItem = 0;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);

        intent.putExtra(INFORMATION_FLAG, true);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Preferences.getBoolean(mContext, "FIRST_TIME_OPEN")) {
            Intent intent = getIntent();

            // Only the FIRST_TIME_OPEN preference and the intent extras are checked: an intent
            // without the information flag, or one carrying a "Logout" extra, skips the pages.
            if ((!intent.hasExtra(INFORMATION_FLAG)) || intent.hasExtra("Logout")) {
                startActivity(DashboardActivity.newIntent(mContext));
                finish();
            }
        }

        setUpViewPager(null);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash_screen;
    }

    @OnClick(R.id.nextTextView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextTextView:
                // With four pages the count is 4, so Next advances while the index is below 3;
                // pressing it on index 3 sets the preference and opens the dashboard.
                if (mCurrentItem < mSplashScreenViewPagerAdapter.getCount() - 1) {
                    mCurrentItem++;
                    mGettingStartedViewPager.setCurrentItem(mCurrentItem, true);

                } else {
                    Preferences.setBoolean(mContext, "FIRST_TIME_OPEN", true);

                    startActivity(DashboardActivity.newIntent(mContext));
                    finish();
                }
                break;
        }
    }

    ViewPager.OnPageChangeListener mGettingStartedViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps mCurrentItem in step with swipes so the next button press continues from the
            // visible page.
            mCurrentItem = position;

            // The last page, index 3 of 4, shows the finishing label; every other page shows NEXT.
            if (position == mSplashScreenViewPagerAdapter.getCount() - 1) {
                mNextTextView.setText("GET STARTED");
            } else {
                mNextTextView.setText("NEXT");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setUpViewPager(@Nullable String category) {

        // The first page is a fixed fragment; the other three share one fragment type given a
        // title, icon, text and image.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SplashScreenFirstFragment.newInstance());
        fragments.add(DynamicSplashScreenFragment.newInstance("Rewards", R.drawable.ic_phone_new, getString(R.string.splash_screen_rewards), R.drawable.splash_rewards));
        fragments.add(DynamicSplashScreenFragment.newInstance("Gift", R.drawable.ic_gift_new, getString(R.string.splash_screen_gift), R.drawable.splash_gift));
        fragments.add(DynamicSplashScreenFragment.newInstance("Order Ahead", R.drawable.ic_hand_phone_new, getString(R.string.splash_screen_order_ahead), R.drawable.splash_order_ahead));

        mSplashScreenViewPagerAdapter = new SplashScreenViewPagerAdapter(getSupportFragmentManager(), fragments);

        // The listener is added after the adapter is set, so page changes from both swipes and
        // setCurrentItem update the label.
        mGettingStartedViewPager.setAdapter(mSplashScreenViewPagerAdapter);
        mGettingStartedViewPager.addOnPageChangeListener(mGettingStartedViewPagerPageChangeListener);
    }
}
