/*
 * Shows a list of promos in two tabs, active and past, in one RecyclerView whose adapter is filled
 * from a network request. Both the swipe gesture and a tab switch go through mOnRefreshListener,
 * which clears mMeta and calls getPromos for page 1 with mCurrentStatus. getPromos cancels any
 * request still in flight, checks the paging guard, and enqueues a new call. On success the
 * callback replaces the whole list and stores the returned Meta, and the refresh spinner and the
 * progress dialog are hidden. initialize must set mCurrentStatus before the first refresh, since
 * the request sends it.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.PromosRecyclerViewAdapter;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.utils.UiUtil;
import com.getsentry.raven.Raven;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PromosListActivity extends BaseActivity {

    /**
     * These strings are both the tab tags and the status sent to the API, so the tag read in
     * onTabSelected becomes the request's status directly.
     */
    public static String PROMO_STATUS_ACTIVE = "active";
    public static String PROMO_STATUS_PAST = "past";


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.promosRecyclerView)
    RecyclerView mPromosRecyclerView;


    /**
     * Each successful load builds a fresh list here rather than appending to it, so the adapter
     * shows only the latest response.
     */
    private ArrayList<Promo> mPromos;
    private PromosRecyclerViewAdapter mPromosRecyclerViewAdapter;
    /**
     * Holds the pagination of the last successful response; null means nothing has been loaded for
     * the current tab, which lets getPromos load.
     */
    private Meta mMeta;
    /**
     * The call is kept so a newer request can cancel it, and a slow response for the old tab
     * cannot overwrite the new tab's list.
     */
    private Call<DataWrapper<ArrayList<Promo>>> mPromosResponseCall;
    /**
     * Starts as active in initialize and is replaced from the tab tag on each selection.
     */
    private String mCurrentStatus;

    private boolean mIsStatusChanged = false;


    public static Intent newIntent(Context context) {
        return new Intent(context, PromosListActivity.class);
    }

    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Posting queues the work on the main thread after pending layout, so
            // setRefreshing(true) takes effect even when this runs from onCreate.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    // A refresh reloads page 1, so the paging guard must not stop it.
                    mMeta = null;
                    getPromos(mCurrentStatus, 1);
                }
            });
        }
    };

    TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Concatenating with an empty string turns the Object tag into a String; both tags are
            // set in prepareTabs.
            mCurrentStatus = "" + tab.getTag();
            mIsStatusChanged = true;
            // Clearing meta here makes the paging guard allow the first page of the newly selected
            // tab.
            mMeta = null;
            mOnRefreshListener.onRefresh();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog stays up until the first request ends, alongside the refresh spinner.
        showProgressDialog();
        initialize();
    }

    private void initialize() {
        setTitle("Promos");

        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));

        mPromos = new ArrayList<>();
        mPromosRecyclerViewAdapter = new PromosRecyclerViewAdapter(mContext, mPromos);

        DalveVikBase.setDefaultRecyclerView(mContext, mPromosRecyclerView, mPromosRecyclerViewAdapter);

        canGoBack(true);

        // The tabs must exist before the first load, and the status below must be set before
        // onRefresh reads it.
        prepareTabs();

        mCurrentStatus = PROMO_STATUS_ACTIVE;
        mOnRefreshListener.onRefresh();
    }

    private void prepareTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText("Active Offers").setTag(PROMO_STATUS_ACTIVE));
        mTabLayout.addTab(mTabLayout.newTab().setText("Past Offers").setTag(PROMO_STATUS_PAST));

        // The listener is attached only after both tabs are added, so a selection made while
        // adding them cannot start a second load; initialize starts the first load itself.
        mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }


    private void getPromos(String status, int page) {
        // Cancelling first means only the newest request can update the list; the cancelled call
        // reaches onFailure, where no alert is shown for it.
        if (mPromosResponseCall != null) {
            mPromosResponseCall.cancel();
        }

        boolean canLoad = false;
        // Paging guard: loads only while no meta is held or the current page differs from the
        // total pages, so clearing mMeta (as a refresh or tab switch does) always allows a fresh
        // fetch.
        if (mMeta == null || mMeta != null && mMeta.pagination.currentPage != mMeta.pagination.totalPages) { //prevent loading if in last page
            canLoad = true;
        }

        // Example: meta with currentPage 2 and totalPages 2 leaves canLoad false and nothing is
        // requested; with currentPage 1 of 3, or meta null, the request goes out.
        if (canLoad) {
            ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
            mPromosResponseCall = apiService.getPromos(status, page);
            mPromosResponseCall.enqueue(new retrofit2.Callback<DataWrapper<ArrayList<Promo>>>() {
                @Override
                public void onResponse(Call<DataWrapper<ArrayList<Promo>>> call, Response<DataWrapper<ArrayList<Promo>>> response) {
                    // The spinner is stopped before branching, so it clears on every response,
                    // successful or not.
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (!response.isSuccessful()) {
                        hideProgressDialog();
                        // A 401 logs the user out instead of showing an alert.
                        if (response.code() == 401) {
                            UserFunction.logout(mContext);
                        } else {
                            try {
                                // parsingError reads the error body; if any step of this chain
                                // throws, the catch reports the raw response through Raven and
                                // shows a generic message.
                                UiUtil.showAlertDialog(mContext, "ERROR", MyErrorUtil.parsingError(mContext, response).getError().getMessage(), false, true);
                            } catch (Exception e) {
                                Raven.capture(" @GET(/api/v1/promos) \n " + response);
                                UiUtil.showAlertDialog(mContext, "ERROR", getString(R.string.global_dialog_message_something_went_wrong_please_try_again), false, true);
                            }
                        }
                    } else {
                        // This meta drives the paging guard on the next call to getPromos.
                        mMeta = response.body().meta;
                        // The data is copied into a new list and handed to the adapter, so the
                        // previous tab's items are dropped rather than merged.
                        mPromos = new ArrayList<Promo>(response.body().data);
                        mPromosRecyclerViewAdapter.changeData(mPromos);
                        mIsStatusChanged = false;
                        // Scrolling to the top makes a tab switch or refresh start at the first
                        // item.
                        mPromosRecyclerView.smoothScrollToPosition(0);

                        // The progress dialog from onCreate is hidden here and on the error and
                        // failure paths.
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<DataWrapper<ArrayList<Promo>>> call, Throwable t) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    hideProgressDialog();

                    // A cancelled call, detected by isCanceled or by the "Canceled" message,
                    // closes silently; any other failure shows its message.
                    if (!call.isCanceled() && !"Canceled".equals(t.getMessage())) {
                        UiUtil.showAlertDialog(mContext, "ERROR", t.getMessage(), false, true);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_promos_list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home, the up arrow, goes back, and the event is still passed to the superclass
        // afterwards.
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

}
