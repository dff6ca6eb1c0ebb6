/*
 * Builds a fixed list of four onboarding fragments and shows them in a ViewPager through a
 * TutorialPageViewPagerAdapter. The tap handler and the page-change listener both compare
 * positions against that one adapter's count, so they agree on which page is the last. The adapter
 * field is set once in onCreate and shared by both.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.R;
import com.dalvevik.android.adapters.TutorialPageViewPagerAdapter;
import com.dalvevik.android.fragments.splashscreen.DynamicSplashScreenFragment;
import com.dalvevik.android.fragments.splashscreen.SplashScreenFirstFragment;

import java.util.ArrayList;

/**
 * Replays the onboarding pages of SplashScreenActivity from the settings screens. NEXT moves on a
 * page; on the last page it reads DONE and closes the screen, without touching the onboarding
 * flag.
 */
public class TutorialActivity extends BaseActivity {

    @BindView(R.id.gettingStartedViewPager)
    ViewPager mGettingStartedViewPager;
    @BindView(R.id.nextTextView)
    TextView mNextTextView;

    private TutorialPageViewPagerAdapter mTutorialPageViewPagerAdapter;

    /**
     * Carries no extras; the pages are fixed in code.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, TutorialActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpViewPager uses the bound pager and text view, so it must run after they are bound,
        // and before any tap can reach onNextClick, which reads the adapter it creates.
        setUpViewPager();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tutorial;
    }

    @OnClick(R.id.nextTextView)
    void onNextClick() {
        int currentItem = mGettingStartedViewPager.getCurrentItem();
        // With four pages the last index is 3: from 0, 1 or 2 the pager scrolls to the next page
        // with animation; from 3 the activity closes.
        if (currentItem < mTutorialPageViewPagerAdapter.getCount() - 1) {
            mGettingStartedViewPager.setCurrentItem(currentItem + 1, true);
        } else {
            finish();
        }
    }

    /**
     * The same four pages as the onboarding pager.
     */
    private void setUpViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SplashScreenFirstFragment.newInstance());
        fragments.add(DynamicSplashScreenFragment.newInstance("Rewards", R.drawable.ic_phone_new, getString(R.string.splash_screen_rewards), R.drawable.splash_rewards));
        fragments.add(DynamicSplashScreenFragment.newInstance("Gift", R.drawable.ic_gift_new, getString(R.string.splash_screen_gift), R.drawable.splash_gift));
        fragments.add(DynamicSplashScreenFragment.newInstance("Order Ahead", R.drawable.ic_hand_phone_new, getString(R.string.splash_screen_order_ahead), R.drawable.splash_order_ahead));

        mTutorialPageViewPagerAdapter = new TutorialPageViewPagerAdapter(getSupportFragmentManager(), fragments);
        mGettingStartedViewPager.setAdapter(mTutorialPageViewPagerAdapter);
        mGettingStartedViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes as well as setCurrentItem, so the label follows manual paging
                // too: position 3 gives DONE, and swiping back to 2 gives NEXT again.
                mNextTextView.setText(position == mTutorialPageViewPagerAdapter.getCount() - 1 ? "DONE" : "NEXT");
            }
        });
    }
}
