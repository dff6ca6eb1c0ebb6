/*
 * Shows a promo page for one feature (gifts, rewards or order ahead) to a user who is not signed
 * in, with links to register or log in. newIntent puts a feature key into the intent, and onCreate
 * reads it back. getFeatureModel turns the key into a FeatureModel holding a header, an image,
 * body text and a background. setFeatureView inflates a page from that model and appends it to
 * mFeatureContentLinearLayout. Choosing register or login starts that screen and finishes this
 * one, so back does not return here.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.feature.FeatureModel;

public class FeatureNotLoggedInActivity extends BaseActivity {

    /**
     * Extra key under which newIntent stores the chosen feature value.
     */
    public static String ARGS_FEATURE = "ARGS_FEATURE";

    /**
     * The three feature values a caller passes to newIntent. getFeatureModel matches their literal
     * string contents in its case labels, so changing a value here without changing the matching
     * case stops that feature from being found.
     */
    public static String ARGS_FEATURE_GIFT = "ARGS_FEATURE_GIFT";
    public static String ARGS_FEATURE_REWARDS = "ARGS_FEATURE_REWARDS";
    public static String ARGS_FEATURE_ORDER_AHEAD = "ARGS_FEATURE_ORDER_AHEAD";

    public static Intent newIntent(Context context, String feature) {
        Intent intent = new Intent(context, FeatureNotLoggedInActivity.class);
        intent.putExtra(ARGS_FEATURE, feature);
        return intent;
    }

    @BindView(R.id.featureContentLinearLayout) LinearLayout mFeatureContentLinearLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_feature_not_logged_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initialize();
    }

    private void initialize() {
        String feature = getIntent().getStringExtra(ARGS_FEATURE);
        // The key must be one of the three ARGS_FEATURE_* values: a missing extra makes the String
        // switch throw, and any other value leaves the model null.
        setFeatureView(getFeatureModel(feature));
    }

    private FeatureModel getFeatureModel(String feature) {
        FeatureModel featureModel = null;

        // Each case builds a fixed model from a numeric id, a header string, a foreground
        // drawable, body text from string resources and a background drawable.
        switch (feature) {
            case "ARGS_FEATURE_GIFT":
                featureModel = new FeatureModel(
                        1,
                        "Gifts",
                        R.drawable.img_gift,
                        getString(R.string.splash_screen_gift),
                        R.drawable.img_background_gift);
                break;

            case "ARGS_FEATURE_REWARDS":
                featureModel = new FeatureModel(
                        2,
                        "Rewards",
                        R.drawable.img_rewards,
                        getString(R.string.splash_screen_rewards),
                        R.drawable.img_background_reward);
                break;

            case "ARGS_FEATURE_ORDER_AHEAD":
                featureModel = new FeatureModel(
                        3,
                        "Order Ahead",
                        R.drawable.img_orderhead,
                        getString(R.string.splash_screen_order_ahead),
                        R.drawable.img_background_order_ahead);
                break;
        }
        return featureModel;
    }

    private void setFeatureView(FeatureModel featureModel) {
        // The page is inflated with no parent and attached only at the end, so each call adds one
        // more page to the container.
        View featureView = LayoutInflater.from(mContext).inflate(R.layout.layout_splash_screen_page_dynamic, null);
        TextView mHeaderTextView = featureView.findViewById(R.id.headerTextView);
        ImageView mImageView = featureView.findViewById(R.id.imageView);
        TextView mContentTextView = featureView.findViewById(R.id.contentTextView);
        ImageView mBackgroundImageView = featureView.findViewById(R.id.backgroundImageView);

        mHeaderTextView.setText(featureModel.getHeader());
        mContentTextView.setText(featureModel.getContent());

        // The background skips the memory cache, is not animated and is center-cropped to fill its
        // view; the foreground image uses Glide's defaults.
        Glide.with(this)
                .load(featureModel.getBackground())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .centerCrop()
                .into(mBackgroundImageView);
        Glide.with(this)
                .load(featureModel.getImage())
                .into(mImageView);

        // Header and body text sizes are set in code, 28 and 12, after the text itself, overriding
        // what the layout gives.
        DalveVikBase.setTextViewFontSize(mContext, mHeaderTextView, 28);
        DalveVikBase.setTextViewFontSize(mContext, mContentTextView, 12);

        mFeatureContentLinearLayout.addView(featureView);
    }

    @OnClick(R.id.registerTextView)
    public void register() {
        // finish() right after starting registration removes this page from the back stack; login
        // does the same.
        startActivity(RegisterActivity.newIntent(mContext));
        finish();
    }

    @OnClick(R.id.loginTextView)
    public void login() {
        startActivity(LoginActivity.newIntent(mContext));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
