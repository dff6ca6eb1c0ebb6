/*
 * Shows coffee stores as a list and as map markers, and lets the user narrow both to one city.
 * onCreate binds the use case, sets up the list, asks for location permission and fetches cities.
 * A granted permission starts a Play Services location client, and the first fix loads the map,
 * whose ready callback fetches stores. The use case answers through onFinishedLoading, which fills
 * the adapter and redraws markers; the filter menu reuses that data. An EventBus subscription,
 * registered in onStart and dropped in onDestroy, triggers reloads and forwards an updated store
 * to detail listeners.
 */
package com.dalvevik.android.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.StoreListRecyclerViewAdapter;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.MyOptionDialog;
import com.dalvevik.android.dialogs.SingleButtonDialog;
import com.dalvevik.android.eventbus.GlobalBus;
import com.dalvevik.android.eventbus.events.StoreEvents;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.base.City;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.view.Option;
import com.dalvevik.android.usecase.StoreListActivityUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.UiUtil;
import com.dalvevik.android.views.MyOptionDialogView;
import com.dalvevik.android.views.StoreListActivityView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the map-ready and marker-click callback, as the city chooser's listener and as the view
 * the use case reports loading, results and errors to.
 */
public class StoresListActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, MyOptionDialogView, StoreListActivityView {

    @BindView(R.id.storeListRecyclerView)
    RecyclerView mStoreListRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    protected final static String TAG = "StoresListActivity";

    /**
     * Id given to the synthetic "All Cities" entry in onGetCitySuccess; filterStores treats this
     * id as "show every store", so a real city with id -100 would be read the same way.
     */
    private static int ALL = -100;

    private StoreListRecyclerViewAdapter mStoresRecyclerViewAdapter;
    
    /**
     * Full, unfiltered result of the latest load; it starts as the same empty list instance the
     * adapter was built with, and onFinishedLoading replaces it.
     */
    private ArrayList<Store> mStores;

    private SupportMapFragment mMapFragment;
    private GoogleMap mMap;
    /**
     * Null until the first location fix; once set, the location listener ignores later fixes, and
     * it is passed to every getStores call, possibly still null.
     */
    private Location mLastLocation;

    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * The client and both listeners are kept in fields so removeLocationUpdatesAndDisconnect can
     * unregister exactly the instances buildGoogleApiClient attached.
     */
    private GoogleApiClient mGoogleApiClient;
    private GoogleApiClient.ConnectionCallbacks mConnectionCallbacks;
    private GoogleApiClient.OnConnectionFailedListener mOnConnectionFailedListener;
    private LocationRequest mLocationRequest;

    /**
     * Zero means no pending store; a nonzero id set by an UpdateStoreList event makes
     * onFinishedLoading post that store's details.
     */
    private int mStoreId;

    StoreListActivityUseCase mStoreListActivityUseCase = new StoreListActivityUseCase();
    /**
     * Null until onGetCitySuccess runs; the filter menu item does nothing while it is null.
     */
    List<City> mCities;
    MyOptionDialog mMyOptionDialog;
    /**
     * Kept so a second "429" error does not open another dialog while one is still visible.
     */
    private SingleButtonDialog singleButtonDialog;

    /**
     * Pull-to-refresh handler, also reused as the retry action of the network alert, so retrying
     * repeats the same delayed check.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Posting to the view queue sets the spinner after the current layout pass, which
            // matters when onRefresh is called from code rather than by a swipe.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            // Waits 1000 ms before testing the network; with no network the alert's retry
            // re-enters onRefresh, so the loop lasts until a connection appears or the user exits.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DalveVikBase.isNetworkAvailable(mContext)) {

                        // Rechecking permission lets a late grant start the location client, while
                        // stores are requested right away with whatever location is known.
                        checkRequiredPermissions();
                        mStoreListActivityUseCase.getStores(mContext, mLastLocation);
                    } else {
                        showNetworkAlert(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOnRefreshListener.onRefresh();
                            }
                        });
                    }
                }
            }, 1000);
        }
    };

    /**
     * Only the first fix is used: it is stored and the map is requested; every fix stops updates,
     * including those a later refresh starts. The map is requested nowhere else, so without a fix
     * onMapReady never runs and mMap stays null.
     */
    LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mLastLocation == null) {
                mLastLocation = location;
                mMapFragment.getMapAsync(StoresListActivity.this);
            }
            removeLocationUpdatesAndDisconnect();
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, StoresListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding before initialize and getCities makes sure the use case's callbacks reach this
        // activity.
        mStoreListActivityUseCase.bindView(this);
        initialize();
        mStoreListActivityUseCase.getCities(this);
    }

    private void initialize() {
        // The map fragment comes from the layout, but the map object itself is requested only
        // after the first location fix.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The adapter and mStores start out as the same empty list.
        mStoresRecyclerViewAdapter = new StoreListRecyclerViewAdapter(mContext, mStores = new ArrayList<>());
        DalveVikBase.setDefaultRecyclerView(mContext, mStoreListRecyclerView, mStoresRecyclerViewAdapter);
        mStoreListRecyclerView.setNestedScrollingEnabled(false);

        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));

        // On grant the base class calls permissionGranted with 102, which starts the location
        // client.
        checkRequiredPermissions();
    }

    /**
     * No-op when no client exists, so the call after the first fix and the later one in onDestroy
     * do not conflict. Updates are removed only while connected, and the field is nulled so
     * initGoogleApiCLient builds a fresh client next time.
     */
    private void removeLocationUpdatesAndDisconnect() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(mConnectionCallbacks);
            mGoogleApiClient.unregisterConnectionFailedListener(mOnConnectionFailedListener);

            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);

            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;

            System.gc();
        }
    }

    /**
     * Redraws every store from scratch; clear also removes the current-location marker, so it is
     * drawn again first. The marker title is the store name, which onMarkerClick uses to find the
     * matching row.
     */
    private void populateMapMarkers() {
        if (mMap != null) {
            mMap.clear();
            displayCurrentLocMarker();
            for (Store store : mStores) {
                // A store whose coordinates fail conversion is skipped without stopping the loop
                // over the other stores.
                try {
                    LatLng latLng = new LatLng(store.latitude, store.longitude);
                    mMap.addMarker(new MarkerOptions().position(latLng).title(store.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_marker)));
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Same redraw as populateMapMarkers but for the subset filterStores passes in, leaving mStores
     * untouched.
     */
    private void populateMapMarkersWithFilteredStores(List<Store> filteredstores) {
        if (mMap != null) {
            mMap.clear();
            displayCurrentLocMarker();
            for (Store store : filteredstores) {
                try {
                    LatLng latLng = new LatLng(store.latitude, store.longitude);
                    mMap.addMarker(new MarkerOptions().position(latLng).title(store.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_marker)));
                } catch (Exception e) {

                }
            }
        }
    }

    private void checkRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Request code 102 is the only one permissionGranted acts on; denials go to
            // permissionDenied.
            checkForPermissions(REQUEST_CODE_PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Always ends with a newly built client that is connecting; an existing client is disconnected
     * first.
     */
    private void initGoogleApiCLient() {
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient.disconnect();
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            initGoogleApiCLient();
        }
    }

    @Override
    protected void permissionDenied(String message) {
        // Only the "NEVERASKAGAIN" message opens a dialog; other denials do nothing here, and the
        // first button's listener is empty, so it only closes the dialog.
        if (message.equals(NEVERASKAGAIN)) {
            showDialog("NOTE", getString(R.string.dialog_message_permission_rationale), "Exit", "Go to Settings",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Sends the user to the app's system settings, where location
                            // permission can be granted by hand.
                            GeneralUtils.goToAppSettings(mContext);
                        }
                    });
        }
    }

    /**
     * Each call creates new listener instances and a new client and stores them in fields,
     * replacing the previous ones. Once connected, the client asks for high-accuracy updates every
     * 1000 ms, but only after the device's location settings are checked.
     */
    protected synchronized void buildGoogleApiClient() {
        mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {

                // A new request on every connect; onActivityResult reuses this same object when
                // the user accepts the settings change.
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(mLocationRequest);

                // Asks for the settings dialog to be shown whenever a resolution is possible.
                builder.setAlwaysShow(true);
                Log.d("asdasd","connected na boi");
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final Status status = result.getStatus();
                        // SUCCESS starts updates and feeds mLocationListener; RESOLUTION_REQUIRED
                        // opens the system dialog whose answer arrives in onActivityResult;
                        // SETTINGS_CHANGE_UNAVAILABLE and any other code start nothing, so no fix
                        // and no map follow.
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                Log.i(TAG, "All location settings are satisfied.");
                                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                        "upgrade location settings ");

                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the result
                                    // in onActivityResult().
                                    status.startResolutionForResult(StoresListActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException e) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                        "not created.");
                                break;
                        }
                    }
                });
            }

            @Override
            public void onConnectionSuspended(int i) {
                Log.d(TAG, "Connection suspended");
            }
        };

        mOnConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                Log.d(TAG, "Connection failed");
            }
        };

        mGoogleApiClient = null;
        // The client only needs the LocationServices API and reports through the two listeners
        // built above.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(mConnectionCallbacks)
                .addOnConnectionFailedListener(mOnConnectionFailedListener)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * RESULT_OK starts updates with the stored request, so the fix arrives through the listener as
     * usual. RESULT_CANCELED falls back to the last known location, which may be null, and fetches
     * stores directly without requesting the map, so no markers are drawn on that path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        try {
                            // Any exception from getLastLocation is printed and mLastLocation
                            // keeps its previous value.
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mStoreListActivityUseCase.getStores(mContext, mLastLocation);
                        break;
                }
                break;
        }
    }

    /**
     * Runs once, after the first fix; stores are fetched here so onFinishedLoading can draw
     * markers on a map that now exists.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setOnMarkerClickListener(this);
        // The current-location marker is drawn before stores arrive, and the camera zooms to level
        // 12 on it.
        displayCurrentLocMarker();
        mStoreListActivityUseCase.getStores(mContext, mLastLocation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stores_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.filter:
                // The chooser opens only after cities have loaded.
                if (mCities != null && mStores != null) {
                    showCityList(mCities);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeLocationUpdatesAndDisconnect();
        mStoreListActivityUseCase.unbindView();
        destroyEventBus();
        if (mStoresRecyclerViewAdapter != null) {
            StoreListRecyclerViewAdapter.RESET_BG_ITEM = true;
            mStoresRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (DalveVikBase.isNetworkAvailable(mContext)) {
            mStoreListActivityUseCase.getStores(mContext, mLastLocation);
        } else {
            showNetworkAlert(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mOnRefreshListener.onRefresh();
                }
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_stores_list;
    }

    /**
     * The parameter shadows the field. For ALL the adapter gets the full list, and
     * populateMapMarkers draws from the field. For any other id, stores are copied by
     * filter_city_id: id 5 over stores with city ids 5, 3, 5 leaves two stores in the list and on
     * the map.
     */
    public void filterStores(ArrayList<Store> mStores, int cityId) {
        ArrayList<Store> stores = new ArrayList<>();
        if (cityId == ALL) {
            mStoresRecyclerViewAdapter.changeData(mStores);
            populateMapMarkers();
        } else {
            for (Store store : mStores) {
                if (store.getFilter_city_id() == cityId) {
                    stores.add(store);
                }
            }
            mStoresRecyclerViewAdapter.changeData(stores);
            populateMapMarkersWithFilteredStores(stores);
        }
    }

    /**
     * Requires mMap whenever mLastLocation is set; the location is set before the map is
     * requested, so by onMapReady both exist.
     */
    public void displayCurrentLocMarker() {
        if (mLastLocation != null) {
            LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.smallcirclemarker)));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
        }
    }

    /**
     * Does nothing until the map is ready; keeps the same zoom level 12 as the current-location
     * marker.
     */
    public void animateCameraToPoint(LatLng latLng) {
        if (mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
        }
    }

    /**
     * Finds the list row by the marker's title, scrolls to it and marks it through the adapter's
     * static CHANGE_BG_ITEM. Returning true consumes the click, so the map's default marker
     * behaviour is skipped. If the lookup throws either caught exception, false lets the map
     * handle the click as usual.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean result = false;
        try {
            int position = mStoresRecyclerViewAdapter.getPositionByTitle(marker.getTitle());
            mStoreListRecyclerView.smoothScrollToPosition(position);
            StoreListRecyclerViewAdapter.CHANGE_BG_ITEM = position;
            mStoresRecyclerViewAdapter.notifyDataSetChanged();
            result = true;
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onMarkerClick: ", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "onMarkerClick: ", e);
        }
        return result;
    }


    /**
     * A "429" tag opens a single-button dialog whose button forces a logout; every other tag gets
     * a plain error alert.
     */
    @Override
    public void onError(@Nullable String tag, String error) {
        if ("429".equalsIgnoreCase(tag)) {
            if (singleButtonDialog == null || !singleButtonDialog.isVisible()) {
                singleButtonDialog = SingleButtonDialog.build(0, "Too Many Attempts",
                        error, "Logout");
                singleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        UserFunction.forcedLogout(mContext);
                    }
                });
                singleButtonDialog.show(getSupportFragmentManager(), "errorDialog");
            }
        } else
            UiUtil.showAlertDialog(mContext, "ERROR", error, false, true);
    }

    /**
     * Replaces the full list with the new result, so later filters use it; the adapter shows
     * everything, clearing any city filter in effect. Markers are redrawn last.
     */
    @Override
    public void onFinishedLoading(ArrayList<Store> stores) {
        mStores = stores;
        mStoresRecyclerViewAdapter.changeData(mStores);

        // Runs only after an UpdateStoreList event has set a store id, and only once for it.
        if (mStoreId != 0) {
            postEventBusData(stores);
            mStoreId = 0;
        }
        
        populateMapMarkers();
    }

    /**
     * Runs only while a chooser has been built. It filters the stores, then moves the camera to
     * the chosen city's coordinates, parsed from strings, or else to the current location.
     */
    @Override
    public void onClickMyOption(int cityID) {
        if (mMyOptionDialog != null) {
            mMyOptionDialog.dismiss();
            filterStores(mStores, cityID);
            if (getCity(cityID).latitude != null && getCity(cityID).longitude != null) {
                LatLng cityLatLng = new LatLng(Double.parseDouble(getCity(cityID).latitude), Double.parseDouble(getCity(cityID).longitude));
                animateCameraToPoint(cityLatLng);
            } else if (mLastLocation != null) {
                animateCameraToPoint(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
            }
        }
    }

    /**
     * Linear search returning the first city with the id, or null when none matches.
     */
    private City getCity(int cityId) {
        City city = null;
        for (City item : mCities) {
            if (item.id == cityId) {
                city = item;
                break;
            }
        }
        return city;
    }

    /**
     * Prepends the ALL entry so the chooser offers "All Cities" first: cities A(1) and B(2) become
     * All Cities(-100), A, B.
     */
    @Override
    public void onGetCitySuccess(ArrayList<City> cities) {
        ArrayList<City> temp = new ArrayList<>();
        temp.add(0, new City("All Cities", ALL));
        int i = 1;
        for (City city : cities) {
            temp.add(i, city);
            i++;
        }
        mCities = temp;
    }

    /**
     * Each option carries the city id, which the dialog hands back through onClickMyOption; the
     * dialog reference is kept so that callback can dismiss it.
     */
    public void showCityList(List<City> cities) {
        List<Option> temp = new ArrayList<>();
        for (City city : cities) {
            temp.add(new Option(city.name, city.id));
        }
        mMyOptionDialog = MyOptionDialog.build("Choose your city", temp, this);
        mMyOptionDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog("Processing your request...");
    }

    /**
     * Ignored unless isUpdate is true; onFinishedLoading reads mStoreId, which is assigned right
     * after the reload is requested.
     */
    @Subscribe
    public void onUpdateStoreListEvent(StoreEvents.UpdateStoreList updateEvent) {
        if (updateEvent.isUpdate()) {
            mStoreListActivityUseCase.getStores(mContext, mLastLocation);
            mStoreId = updateEvent.getId();
        }
    }

    /**
     * The check keeps a second onStart from registering the same subscriber twice.
     */
    private void initializeEventBus() {
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unregisters only when registered, so a second call does nothing.
     */
    private void destroyEventBus() {
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /**
     * Posts an UpdateStoreDetail for every store whose id equals mStoreId, and only while this
     * activity is still registered on the bus.
     */
    private void postEventBusData(List<Store> stores) {
        if (GlobalBus.getBus().isRegistered(this)) {
            for (Store storeItem : stores) {
                if (mStoreId == storeItem.id) {
                    StoreEvents.UpdateStoreDetail updateStoreDetail = new StoreEvents.UpdateStoreDetail(storeItem);
                    GlobalBus.getBus().post(updateStoreDetail);
                }
            }
        }
    }

}
