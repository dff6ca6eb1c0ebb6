/*
 * Shows one store's details: the store arrives as a serialized intent extra, onCreate reads it,
 * and initialize then sets up the map fragment while initUi fills every card from that single
 * mStore. The populate and visibility helpers read mStore directly, so whatever it holds when they
 * run decides the screen. Pull-to-refresh posts a store-list update on the global bus, and the
 * answer comes back as an UpdateStoreDetail event that replaces mStore and reruns the whole setup.
 * The map loads asynchronously and draws its marker in onMapReady, while ButterKnife click
 * bindings send taps to onClick.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.Constants;
import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.StoreMediaRecyclerViewAdapter;
import com.dalvevik.android.eventbus.GlobalBus;
import com.dalvevik.android.eventbus.events.StoreEvents;
import com.dalvevik.android.models.stores.StoreFunction;
import com.dalvevik.android.models.stores.StoreHourView;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreHour;
import com.dalvevik.android.sdk.model.stores.StoreOffering;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.MyErrorUtil;
import com.dalvevik.android.utils.ScrollGoogleMap;
import com.dalvevik.android.utils.UiUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready and refresh listener, so the map fragment and the swipe layout call
 * straight back into this activity.
 */
public class StoreDetailsActivity extends BaseActivity
        implements OnMapReadyCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key that newIntent writes the Store under and onCreate reads it back from; both sides
     * must use this same key.
     */
    public static String ARGS_STORE = "ARGS_STORE";
    public static String ARGS_WEEK_NUMBER = "ARGS_WEEK_NUMBER";

    @BindView(R.id.nameTextView)
    TextView mNameTextView;
    @BindView(R.id.storeHoursTextView)
    TextView mStoreHoursTextView;
    @BindView(R.id.address1TextView)
    TextView mAddress1TextView;
    @BindView(R.id.address2TextView)
    TextView mAddress2TextView;
    @BindView(R.id.cityAndStateTextView)
    TextView cityAndStateTextView;
    @BindView(R.id.distanceTextView)
    TextView mDistanceTextView;
    @BindView(R.id.cardViewAmenities)
    CardView cardViewAmenities;
    @BindView(R.id.storeHourLinearLayout)
    LinearLayout mStoreHourLinearLayout;
    @BindView(R.id.amenitiesTextView)
    TextView mAmenitiesTextView;
    @BindView(R.id.amenitiesFlowLayout)
    FlowLayout mAmenitiesFlowLayout;
    @BindView(R.id.addressCardView)
    CardView mAddressCardView;
    @BindView(R.id.beverages)
    ImageView beverages;
    @BindView(R.id.food)
    ImageView food;
    @BindView(R.id.pastries)
    ImageView pastries;
    @BindView(R.id.cardViewCall)
    CardView cardViewCall;
    @BindView(R.id.phoneNoTextView)
    TextView mPhoneTextView;
    @BindView(R.id.storePhotosLinearLayout)
    LinearLayout storePhotosLinearLayout;
    @BindView(R.id.orderAheadButton)
    Button orderAheadButton;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private GoogleMap mMap;
    /**
     * The store that every view is built from; a refresh event replaces it wholesale, and the
     * helpers read this field instead of taking a parameter.
     */
    private Store mStore;
    private ScrollGoogleMap mMapFragment;

    private Call<DataWrapper<Store>> dataWrapperCall;

    /**
     * Puts the whole Store into the intent as a Serializable extra, so the screen can draw at once
     * from data the caller already has.
     */
    public static Intent newIntent(Context context, Store store) {
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra(ARGS_STORE, store);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the launch must come through newIntent, because initialize reads
        // mStore.name straight away with no null check.
        mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);

        initialize();

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_store_details;
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Initialization
    ////////////////////////////////////////////////////////////////////////////////

    private void initialize() {
        // The cast requires the fragment under R.id.map to be a ScrollGoogleMap, whose touch
        // listener is needed just below.
        mMapFragment = (ScrollGoogleMap) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        mMapFragment.setListener(new ScrollGoogleMap.OnTouchListener() {
            @Override
            public void onTouch() {
                // Stops the scroll view from taking over the gesture, so dragging inside the map
                // pans the map instead of scrolling the page.
                mNestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // The GoogleMap is not available yet; the marker is drawn later in onMapReady, once this
        // request completes.
        mMapFragment.getMapAsync(this);

        canGoBack(true);
        setTitle(mStore.name);

        initUi();
    }

    private void initUi() {

        mNameTextView.setText(mStore.name);
        // A closing time equal to the text "null" is shown as "Closed"; any other value is shown
        // after "Open until ".
        mStoreHoursTextView.setText(mStore.getClosingTime().equals("null") ? "Closed" : "Open until " + mStore.getClosingTime());
        // Distances below 1 read "Less than 1km"; for example 0.4 gives that text, while 2.35 goes
        // through toDistanceFormat with " km" appended. setVisibilities may still hide this view
        // afterwards.
        mDistanceTextView.setText(mStore.distance < 1 ? "Less than 1km" :
                DalveVikBase.toDistanceFormat(mStore.distance) + " km");

        //hide the amenities card when the store has none
        if (mStore.getStoreAmenities().size() == 0) {
            cardViewAmenities.setVisibility(View.GONE);
        } else {
            cardViewAmenities.setVisibility(View.VISIBLE);
            StoreFunction.setAmenitiesView(mContext, mAmenitiesFlowLayout, mStore);
        }

        // The call card shows only for a non-null, non-empty number, so the call handler in
        // onClick is reachable only when there is a number to dial.
        if (mStore.getContactNumber() != null && !mStore.getContactNumber().isEmpty()) {
            cardViewCall.setVisibility(View.VISIBLE);
            mPhoneTextView.setText(mStore.getContactNumber());
        } else {
            cardViewCall.setVisibility(View.GONE);
        }

        // Both flags must be true; a store that accepts orders ahead but has no menu keeps the
        // button hidden.
        orderAheadButton.setVisibility((mStore.isAccepts_order_ahead() && mStore.isHas_menu())
                ? View.VISIBLE : View.GONE);

        mAddress1TextView.setText(mStore.getMainAddress());

        //SwipeRefresh
        mSwipeRefreshLayout.setOnRefreshListener(this);

        populateStoreOfferings(mStore);
        setVisibilities();
        populateStoreHours();
        populateStoreMedia();
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Set views
    ////////////////////////////////////////////////////////////////////////////////

    public void populateStoreOfferings(Store store) {
        // Each slug is matched exactly and case-sensitively against three fixed names, and a match
        // sets that icon's background; other slugs are only logged, and icons without a match keep
        // the background they already have.
        for (StoreOffering storeOffering : store.getOfferings()) {
            Log.i(StoreDetailsActivity.class.getSimpleName(),
                    "populateStoreOfferings: " + storeOffering.getSlug());
            if (storeOffering.getSlug().equals("beverages")) {
                beverages.setBackgroundResource(R.drawable.beverages);
            }
            if (storeOffering.getSlug().equals("food")) {
                food.setBackgroundResource(R.drawable.food);
            }
            if (storeOffering.getSlug().equals("pastries")) {
                pastries.setBackgroundResource(R.drawable.pastries);
            }
        }

    }

    private void setVisibilities() {
        // Hides the address card on an empty main address, in line with onClick, which also opens
        // maps only when an address exists.
        mAddressCardView.setVisibility(mStore.getMainAddress().isEmpty() ? View.GONE : View.VISIBLE);
        // The negated comparison also hides the view when the distance is NaN, since every
        // comparison with NaN is false; so 0, negative values and NaN hide it, and 0.4 shows it.
        mDistanceTextView.setVisibility(!(mStore.distance > 0) ? View.GONE : View.VISIBLE);
    }

    private void populateStoreHours() {
        // Cleared first because initialize runs again on every refresh event; without this, the
        // rows would be appended a second time.
        mStoreHourLinearLayout.removeAllViews();

        // The outer loop over the constant day list makes the rows follow that list's order, not
        // the order of the server's hours.
        for (String day : Constants.LIST_DAYS_OF_THE_WEEK) {

            for (StoreHour storeHour : mStore.storeHours.data) {

                // Case-insensitive containment: a list entry such as "Monday" matches an hour
                // whose day is "mon" or "MONDAY". A day with no matching hour adds no row, and two
                // matching hours add two rows.
                if (day.toLowerCase().contains(storeHour.day.toLowerCase())) {

                    // A day counts as closed when it is flagged closed or when both times are
                    // null; if only one time is null it still gets an open row.
                    if (storeHour.is_closed || (storeHour.openTime == null && storeHour.closeTime == null)) {
                        mStoreHourLinearLayout.addView(StoreHourView.getViewClosed(mContext, day));
                    } else {
                        mStoreHourLinearLayout.addView(StoreHourView.getViewOpen(mContext, storeHour));
                    }
                }

            }
        }
    }

    private void populateStoreMedia() {
        // With no media, the whole photo section is hidden and no adapter is built.
        if (mStore.medias.data.size() == 0) {
            storePhotosLinearLayout.setVisibility(View.GONE);
        } else {
            ArrayList<String> images = new ArrayList<>();
            ArrayList<String> thumb = new ArrayList<>();
            for (int i = 0; i < mStore.medias.data.size(); i++) {
                // Each entry's URL goes into both lists at the same index, so images and thumb
                // line up one to one with the media list.
                images.add(mStore.medias.data.get(i).getUrl());
                thumb.add(mStore.medias.data.get(i).getUrl());
            }


            RecyclerView storeMediasRecyclerView = findViewById(R.id.storeMediasRecyclerView);
            StoreMediaRecyclerViewAdapter storeMediaRecyclerViewAdapter;
            storeMediaRecyclerViewAdapter = new StoreMediaRecyclerViewAdapter(mContext, mStore.medias.data, images, thumb);

            DalveVikBase.setDefaultHorizontalRecyclerView(mContext,
                    storeMediasRecyclerView, storeMediaRecyclerViewAdapter);
        }

    }

    //////////////////////////////////////////////////////////////////////////////////
    // API
    ////////////////////////////////////////////////////////////////////////////////

    private void getStoreDetails() {
        if (dataWrapperCall != null) {
            dataWrapperCall.cancel();
        }

        ApiService apiService = FigaroClient.create(mContext, ApiService.class, true);
        dataWrapperCall = apiService.getStoreDetails(
                mStore.id,
                String.valueOf(GeneralUtils.getWeekNumber()), //get current week number
                String.valueOf(GeneralUtils.getYear())); //get current year

        dataWrapperCall.enqueue(new Callback<DataWrapper<Store>>() {
            @Override
            public void onResponse(Call<DataWrapper<Store>> call, Response<DataWrapper<Store>> response) {
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        UserFunction.logout(mContext);
                    } else {
                        UiUtil.showAlertDialog(mContext, "ERROR", MyErrorUtil.parsingError(mContext, response).getError().getMessage(), false, true);
                    }
                    return;
                }

                mStore = response.body().data;

                if (mStore.medias.data.size() != 0) {
                    populateStoreMedia();
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<Store>> call, Throwable t) {
                if (call.isCanceled() || "Canceled".equals(t.getMessage())) {
                    // Call was canceled by user
                } else {
                    UiUtil.showAlertDialog(mContext, "ERROR", t.getMessage(), false, true);
                }
            }
        });
    }


    //////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        try {
            // Because initialize requests the map again after each refresh event, this can run
            // more than once; each run clears the earlier marker and marks the store currently
            // held in mStore.
            if (mStore != null) {
                LatLng latLng = new LatLng(mStore.latitude, mStore.longitude);
                mMap.clear();
                mMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.smallcirclemarker)));
                // Animates the camera to the store position at zoom level 12.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar home arrow behaves like the back key; the call still falls through
                // to the superclass.
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.storeSummaryCardView, R.id.addressCardView, R.id.cardViewCall, R.id.storeMediasRecyclerView, R.id.orderAheadButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressCardView:

                try {
                    // Opens maps only when the store has a main address; any exception while
                    // reading the address or launching maps becomes a dialog instead of a crash.
                    if (!mStore.getMainAddress().isEmpty()) {
                        DalveVikBase.openMaps(mContext, new LatLng(mStore.latitude, mStore.longitude));
                    }
                } catch (Exception e) {
                    UiUtil.showAlertDialog(mContext, "No available direction for this store.");
                }

                break;

            case R.id.orderAheadButton:
                startActivity(ProductCategoriesActivity.newIntent(mContext, mStore, mStore.getParenProductList()));

                break;
            case R.id.cardViewCall:
                DalveVikBase.callPhone(mContext, mStore.getContactNumber());
                break;

            case R.id.storeMediasRecyclerView:
                // The gallery reads its image and thumbnail lists from mStore, not from the lists
                // built in populateStoreMedia.
                startActivity(GalleryViewActivity.newIntent(mContext,
                        mStore.getImages(),
                        mStore.getImageThumbnails(),
                        2));
                break;


        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    // EventBus
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onStart() {
        super.onStart();

        // Registered in onStart but unregistered only in onDestroy, so the activity keeps
        // receiving events while stopped, and a refresh reply that arrives in the background still
        // updates it.
        initializeEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destroyEventBus();
    }

    @Subscribe
    public void onGetStoreEvent(StoreEvents.UpdateStoreDetail event) {

        // Turns off the spinner that onRefresh switched on; in this class, this handler is the
        // only place that stops it.
        mSwipeRefreshLayout.setRefreshing(false);

        mStore = event.getStore();

        Log.d("StoreDetailsActivity", "onGetStoreEvent: " + ModelUtil.toJsonString(mStore));
        // Rebuilds every view and requests the map again, so the whole screen reflects the store
        // carried by the event.
        initialize();
    }

    private void initializeEventBus() {
        // The guard makes repeated onStart calls harmless, since greenrobot EventBus throws when
        // the same subscriber is registered twice.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    private void destroyEventBus() {
        // The check lets onDestroy run even if registration never happened, without EventBus
        // complaining about an unknown subscriber.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        // The spinner is switched on explicitly and stays on until an UpdateStoreDetail event
        // reaches onGetStoreEvent; the request itself only posts the current store id on the bus.
        mSwipeRefreshLayout.setRefreshing(true);
        GlobalBus.getBus().post(new StoreEvents.UpdateStoreList(true, mStore.id));
    }
}
