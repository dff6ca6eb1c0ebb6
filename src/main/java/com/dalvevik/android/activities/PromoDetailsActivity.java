/*
 * Loads one promo by its integer id and shows its image, name, date range, coupon code and
 * description, with a share action for the image URL. newIntent stores the id. onCreate reads it,
 * binds this activity to PromoDetailsUseCase and requests the promo, and onDestroy unbinds it
 * again. While loading, showLoading hides the content behind a progress layout and hideLoading
 * swaps them back. The promo passed to onGetPromoItemSuccess is kept in mPromo, which the share
 * action reads later.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvevik.android.R;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.usecase.PromoDetailsUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ImageLoader;
import com.dalvevik.android.views.PromoDetailsView;

public class PromoDetailsActivity extends BaseActivity implements PromoDetailsView {


    public static String ARGS_ID = "ARGS_ID";
    private int mId;
    @BindView(R.id.promoImageView)
    ImageView mPromoImageView;
    @BindView(R.id.promoNameTextView)
    TextView mPromoTextView;
    @BindView(R.id.promoDurationTextView)
    TextView mPromoDurationTextView;
    @BindView(R.id.promoCodeTextView)
    TextView mPromoCodeTextView;
    @BindView(R.id.promoContentTextView)
    TextView mPromoContentTextView;
    @BindView(R.id.progressLinearLayout)
    LinearLayout mProgressLinearLayout;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    private PromoDetailsUseCase mPromoDetailsUseCase = new PromoDetailsUseCase();
    private Promo mPromo;

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, PromoDetailsActivity.class);
        intent.putExtra(ARGS_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Promo");
        getExtras();
        // The view has to be bound before the request, so the use case has somewhere to deliver
        // showLoading, hideLoading and the promo.
        mPromoDetailsUseCase.bindView(this);
        mPromoDetailsUseCase.getFeaturedPromos(mContext, mId);
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            // If extras exist but hold no id, -100 is used. With no extras at all, mId keeps its
            // default of 0. Either value is still sent to the use case.
            mId = getIntent().getIntExtra(ARGS_ID, -100);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_promo_details;
    }


    @Override
    public void onError(@Nullable String tag, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        mProgressLinearLayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);

    }

    @Override
    public void hideLoading() {

        mProgressLinearLayout.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetPromoItemSuccess(Promo promo) {
        mPromo = promo;
        if (mPromo.image != null) {
            // The image URL gets the text from GeneralUtils.resize(700) appended before loading.
            // Without an image, a bundled drawable is shown instead.
            ImageLoader.loadMediaFitCenter(mContext,
                    mPromoImageView,
                    mPromo.image
                            .data
                            .imageUrl
                            + GeneralUtils.resize(700));
        } else {
            ImageLoader.loadMediaFromDrawableFitCenter(mContext, mPromoImageView, R.drawable.order_accepted_logo);
        }
        mPromoTextView.setText(mPromo.name);

        // The date range is set as the hint, not the text, and only when both start and expiry are
        // present. It is formatted as start, a dash, then end.
        if (mPromo.starts_at != null && mPromo.expires_at != null) {
            mPromoDurationTextView.setHint
                    (
                            GeneralUtils.convertDateWithTimeToDate(mPromo.starts_at.date)
                                    + " - " +
                                    GeneralUtils.convertDateWithTimeToDate(mPromo.expires_at.date)
                    );
        }

        // Without a coupon code the view is hidden rather than left empty.
        if (mPromo.coupon_code != null) {
            mPromoCodeTextView.setVisibility(View.VISIBLE);
            mPromoCodeTextView.setText
                    ("Promo Code: " + mPromo.coupon_code);
        } else {
            mPromoCodeTextView.setVisibility(View.GONE);
        }

        mPromoContentTextView.setText(mPromo.description);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPromoDetailsUseCase.unbindView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_promos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Share consumes the event here. Home goes back and then still falls through to the
            // superclass.
            case R.id.share:
                shareLinkFunction();
                return true;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareLinkFunction() {

        // Sharing needs a loaded promo with a non-empty image URL. Before onGetPromoItemSuccess
        // runs, mPromo is null, so the toast appears instead.
        if (mPromo != null && mPromo.image != null && !mPromo.image.data.imageUrl.isEmpty()) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareLink = mPromo.image.data.imageUrl;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
            // The URL is sent as plain text through the system chooser.
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else {
            Toast.makeText(mContext, "There is no url to share", Toast.LENGTH_SHORT).show();
        }

    }
}
