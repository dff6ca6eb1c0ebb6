/*
 * Shows a three-page tutorial for either the gift or the reward section, chosen by an int extra,
 * and then sends the user to that section or to registration. newIntent stores that choice and the
 * caller's simple class name. onCreate reads the choice into mFallback and, for a logged-in user
 * who has seen that tutorial before and came from DashboardActivity, skips straight to the section
 * before building the pager. The NEXT button and the page-change listener share mCurrentItem, so
 * both track the same page. Finishing the last page sets a preference flag that allows the skip on
 * later visits.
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
import com.dalvevik.android.adapters.TutorialPageViewPagerAdapter;
import com.dalvevik.android.fragments.splashscreen.DynamicSplashScreenFragment;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.utils.Preferences;

import java.util.ArrayList;

public class TutorialPageActivity extends BaseActivity {

    private static String TAG = TutorialPageActivity.class.getSimpleName();
    /**
     * Intent extra key under which newIntent stores the tutorial choice.
     */
    private static String FALLBACK = "FALLBACK";

    /**
     * Any value other than these two gives an empty page list and no routing at the end.
     */
    public static final int FALLBACK_GIFT = 1;
    public static final int FALLBACK_REWARD = 2;

    @BindView(R.id.gettingStartedViewPager)
    ViewPager mGettingStartedViewPager;
    @BindView(R.id.nextTextView)
    TextView mNextTextView;

    private TutorialPageViewPagerAdapter mTutorialPageViewPagerAdapter;
    private int mCurrentItem = 0;
    private String mActivityName;

    /**
     * Tutorial choice read from the intent; setUpViewPager, onClick and both routing methods all
     * branch on it.
     */
    private int mFallback;


    public static Intent newIntent(Context context, int fallback) {
        Intent intent = new Intent(context, TutorialPageActivity.class);
        intent.putExtra(FALLBACK, fallback);
        // Records the caller's simple class name. fallbackSelectorAutoRedirect compares it with
        // "DashboardActivity", so only a start from that class can trigger the skip.
        intent.putExtra("Activity", context.getClass().getSimpleName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtras();
        // getExtras has to run first because both calls here read mFallback. finish() does not
        // stop onCreate, so setUpViewPager below still runs even when the redirect has already
        // started another screen.
        fallbackSelectorAutoRedirect(mFallback);
        setUpViewPager();
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            // Falls back to -100 when the key is missing, a value that matches neither constant.
            // With no extras at all, mFallback keeps its default of 0, which also matches neither
            // constant.
            mFallback = getIntent().getIntExtra(FALLBACK, -100);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tutorial_page;
    }

    @OnClick(R.id.nextTextView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextTextView:
                // With three pages, getCount() - 1 is 2: clicks on pages 0 and 1 advance the
                // pager, and a click on page 2 routes the user onward.
                if (mCurrentItem < mTutorialPageViewPagerAdapter.getCount() - 1) {
                    mCurrentItem = mCurrentItem + 1;
                    // Moving the pager also fires onPageSelected, which writes the same index back
                    // to mCurrentItem and updates the button label.
                    mGettingStartedViewPager.setCurrentItem(mCurrentItem, true);
                } else {
                    // at the end of mini tutorial
                    fallbackSelector(mFallback);
                }
                break;

            default:
                break;
        }
    }

    // Skips the tutorial for logged-in users who have already seen it, when coming from the dashboard
    private void fallbackSelectorAutoRedirect(int fallback) {
        switch (fallback) {
            case FALLBACK_GIFT:

                if(UserFunction.isLoggedIn(mContext)) {
                    if(Preferences.getBoolean(mContext, "ALREADY_BEEN_IN_GIFT")){
                        // Example: a logged-in user started from DashboardActivity with the gift
                        // flag already set goes straight to GiftsActivity; started from any other
                        // class, the tutorial pages are built instead.
                        if(getIntent().getStringExtra("Activity").equals("DashboardActivity")) {
                            startActivity(GiftsActivity.newIntent(mContext));
                            finish();
                        } else {
                            // Not started from the dashboard, so the tutorial is shown even though
                            // this user has seen it before.
                            setUpViewPager();
                        }
                    }

                }

                break;

            case FALLBACK_REWARD:
                if(UserFunction.isLoggedIn(mContext)) {
                    if(Preferences.getBoolean(mContext, "ALREADY_BEEN_IN_REWARD")){
                        if(getIntent().getStringExtra("Activity").equals("DashboardActivity")) {
                            startActivity(RewardsActivity.newIntent(mContext));
                            finish();
                        } else {
                            setUpViewPager();
                        }
                    }

                }

                break;

            default:
                break;
        }
    }

    /**
     * Both branches set the flag before leaving. For example, a guest who finishes the gift
     * tutorial goes to registration, and later, once logged in and coming from the dashboard,
     * skips straight to GiftsActivity.
     */
    private void fallbackSelector(int fallback) {
        switch (fallback) {
            case FALLBACK_GIFT: {
                // user logged in? go to gift section of app
                // else go to registration
                if(UserFunction.isLoggedIn(mContext)) {
                    Preferences.setBoolean(mContext, "ALREADY_BEEN_IN_GIFT", true);
                    startActivity(GiftsActivity.newIntent(mContext));
                    finish();
                } else {
                    Preferences.setBoolean(mContext, "ALREADY_BEEN_IN_GIFT", true);
                    startActivity(RegisterActivity.newIntent(mContext));
                    finish();
                }
                break;
            }
            case FALLBACK_REWARD: {
                // user logged in? go to reward section of app
                // else go to registration
                if(UserFunction.isLoggedIn(mContext)) {
                    Preferences.setBoolean(mContext, "ALREADY_BEEN_IN_REWARD", true);
                    startActivity(RewardsActivity.newIntent(mContext));
                    finish();
                } else {
                    Preferences.setBoolean(mContext, "ALREADY_BEEN_IN_REWARD", true);
                    startActivity(RegisterActivity.newIntent(mContext));
                    finish();
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a new adapter on every call, so the button logic always reads the page count from the
     * adapter made last.
     */
    public void setUpViewPager() {
        // Populate fragment list
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

        // Each variant adds three pages in swipe order. The last one added is the page whose
        // button reads CONTINUE.
        if(mFallback == FALLBACK_GIFT) {
            fragmentArrayList.add(DynamicSplashScreenFragment.newInstance("Benefits", R.drawable.gift_1, getString(R.string.gift_wording_01), R.drawable.splash_figaro));
            fragmentArrayList.add(DynamicSplashScreenFragment.newInstance("How to", R.drawable.gift_2, getString(R.string.gift_wording_02), R.drawable.splash_rewards));
            fragmentArrayList.add(DynamicSplashScreenFragment.newInstance("QR Scanning", R.drawable.gift_3, getString(R.string.gift_wording_03), R.drawable.splash_gift));
        } else if(mFallback == FALLBACK_REWARD) {
            fragmentArrayList.add(DynamicSplashScreenFragment.newInstance("Benefits", R.drawable.reward_1, getString(R.string.reward_wording_01), R.drawable.splash_figaro));
            fragmentArrayList.add(DynamicSplashScreenFragment.newInstance("Points usage", R.drawable.reward_2, getString(R.string.reward_wording_02), R.drawable.splash_rewards));
            fragmentArrayList.add(DynamicSplashScreenFragment.newInstance("Top Up", R.drawable.reward_3, getString(R.string.reward_wording_03), R.drawable.splash_gift));
        }

        mTutorialPageViewPagerAdapter = new TutorialPageViewPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        mGettingStartedViewPager.setAdapter(mTutorialPageViewPagerAdapter);
        // Registers the listener so swipes also update mCurrentItem and the button label, not only
        // clicks on the button.
        mGettingStartedViewPager.addOnPageChangeListener(mGettingStartedViewPagerPageChangeListener);
    }

    /**
     * Created as a field initializer, so it already exists before onCreate calls setUpViewPager.
     */
    ViewPager.OnPageChangeListener mGettingStartedViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {

            mCurrentItem = position;

            // Uses the same count - 1 test as onClick, so the label shows CONTINUE on exactly the
            // page where a click routes onward.
            if (position == mTutorialPageViewPagerAdapter.getCount() - 1) {
                mNextTextView.setText("CONTINUE");
            } else {
                mNextTextView.setText("NEXT");
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {
        }
    };

}
