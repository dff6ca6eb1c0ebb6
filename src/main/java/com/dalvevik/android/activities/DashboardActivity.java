/*
 * Builds the home dashboard: a pull-to-refresh screen with a rewards card, featured promos, best
 * sellers and the nearest store, plus a navigation drawer. Each section loads through its own use
 * case. The activity binds itself to that use case as the view, and the use case then calls back
 * into the matching show, hide, success and failure methods here; onDestroy unbinds them. The
 * nearest store needs a location. That comes from a GoogleApiClient built only after the location
 * permission is granted, followed by a settings check that either loads the store or asks the user
 * to change settings, with the answer arriving in onActivityResult. onResume reloads the sections
 * on every return, and pull-to-refresh repeats the same loads after a one-second delay.
 */
package com.dalvevik.android.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.FeaturedPromosRecyclerViewAdapter;
import com.dalvevik.android.adapters.ProductsBestSellerRecyclerViewAdapter;
import com.dalvevik.android.dialogs.EditRequiredProfileDialog;
import com.dalvevik.android.dialogs.EditRequiredProfileDialogFragment;
import com.dalvevik.android.dialogs.QRCodeDialog;
import com.dalvevik.android.models.user.UserEntity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreMedia;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.usecase.BestSellerUseCase;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.usecase.NearestStoreUseCase;
import com.dalvevik.android.usecase.PointsUseCase;
import com.dalvevik.android.usecase.ProfileUseCase;
import com.dalvevik.android.usecase.PromosUseCase;
import com.dalvevik.android.usecase.UserUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ImageLoader;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.views.BestSellerView;
import com.dalvevik.android.views.EditProfileView;
import com.dalvevik.android.views.NearestStoreView;
import com.dalvevik.android.views.PointsUseCaseView;
import com.dalvevik.android.views.PromosView;
import com.dalvevik.android.views.RefreshTokenView;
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

import java.util.ArrayList;

import net.glxn.qrgen.android.QRCode;

/**
 * Implements one view interface per use case, so every use case can report back to this same
 * activity; onError, showLoading and hideLoading are shared by all of them.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener,
        PointsUseCaseView, RefreshTokenView, PromosView,
        BestSellerView, NearestStoreView,EditProfileView  {
    /**
     * Used both as the log tag and as the fragment tag when the profile and QR dialogs are shown.
     */
    public static String TAG = DashboardActivity.class.getSimpleName();

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.navigationView)
    NavigationView mNavigationView;

    ////////REWARDS////////
    @BindView(R.id.walletTextView)
    TextView mWalletTextView;
    @BindView(R.id.qrCodeImageView)
    ImageView mQrCodeImageView;
    @BindView(R.id.walletCodeNumberTextView)
    TextView mWalletCodeNumberTextView;
    @BindView(R.id.loggedInRewardsCardView)
    CardView mLoggedInRewardsCardView;
    @BindView(R.id.notLoggedInRewardsCardView)
    CardView mNotLoggedInRewardsCardView;

    ///////FEATURED PROMOS//////
    @BindView(R.id.featuredPromosProgressBar)
    ProgressBar mFeaturedPromosProgressBar;
    @BindView(R.id.featuredPromosTryAgainTextView)
    TextView mFeaturedPromosTryAgainTextView;
    @BindView(R.id.featuredPromosLinearLayout)
    LinearLayout mFeaturedPromosLinearLayout;
    @BindView(R.id.featuredPromosRecyclerView)
    RecyclerView mFeaturedPromosRecyclerView;

    ///////BEST SELLER////////
    @BindView(R.id.bestSellersLinearLayout)
    LinearLayout mBestSellersLinearLayout;
    @BindView(R.id.bestSellersProgressBar)
    ProgressBar mBestSellersProgressBar;
    @BindView(R.id.bestSellerTryAgainTextView)
    TextView mBestSellerTryAgainTextView;

    ///////NEAREST STORE//////
    @BindView(R.id.nearestStoreProgressBar)
    ProgressBar mNearestStoreProgressBar;
    @BindView(R.id.nearestStoreTryAgainTextView)
    TextView mNearestStoreTryAgainTextView;
    @BindView(R.id.nearestStoreLinearLayout)
    LinearLayout mNearestStoreLinearLayout;

    /**
     * The use cases are created once with the activity and reused on every reload. Each one is
     * bound to this view inside its init method, just before its first request.
     */
    private PointsUseCase mPointsUseCase = new PointsUseCase();
    private PromosUseCase mPromosUseCase = new PromosUseCase();
    private BestSellerUseCase mBestSellerUseCase = new BestSellerUseCase();
    private NearestStoreUseCase mNearestStoreUseCase = new NearestStoreUseCase();
    private ProfileUseCase mProfileUseCase = new ProfileUseCase();

    /**
     * Filled by initRequiredProfileCheck from UserFunction.getUser() and only read there.
     */
    private User mUser;

    /**
     * Holds the list passed to onGetBestSellerSuccess. populateBestSellerProducts removes the
     * first element from it, so after a load it holds only the carousel items.
     */
    private ArrayList<Product> mProducts;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Stays null until a location is stored by the location listener, the settings-check callback
     * or the cancelled-settings path. The listener only acts while it is null.
     */
    private Location mLastLocation;
    /**
     * Set to the first best seller in populateBestSellerProducts and read by the orderNowButton
     * click; it stays null until a non-empty best-seller list has arrived.
     */
    private Product bestSellerProduct;

    /**
     * A public static one-shot flag that any code can set. checkIfSuccess shows the login snackbar
     * when it is true and clears it right away, so each true value produces one snackbar.
     */
    public static boolean LOGIN_SUCCESSFULL = false;
    /**
     * Created in onConnected and reused by onActivityResult to request updates, so it is null
     * until the API client has connected at least once.
     */
    private LocationRequest mLocationRequest;



    /**
     * Pull-to-refresh handler. After a one-second delay it either reloads every section and
     * rechecks permissions, or shows the network alert. In that alert the first button finishes
     * the activity and the second calls this same handler again, so the user can keep retrying.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is turned on through the view's message queue, which covers the case
            // where onRefresh is called directly from the alert's retry button rather than by a
            // swipe.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Connectivity is checked after the delay rather than before it, so a
                    // connection that comes back during the second is picked up.
                    boolean isNetworkAvailable = DalveVikBase.isNetworkAvailable(mContext);
                    if (isNetworkAvailable) {
                        initPoints();
                        initRewards();
                        initFeaturedPromos();
                        initBestSeller();
                        // Unlike onResume, refresh also re-runs the permission check. When
                        // permission is already granted, that rebuilds the API client and so
                        // repeats the nearest-store lookup.
                        checkRequiredPermissions();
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
                    // The spinner stops as soon as the requests have been started, not when their
                    // results arrive; each section reports its own result through its callbacks.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    };

    /**
     * Only the first fix is used: once mLastLocation is non-null, later updates are ignored and
     * the nearest store is not fetched again. If mLastLocation was already filled by another path,
     * this listener never triggers a lookup.
     */
    LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mLastLocation == null) {
                mLastLocation = location;
                initNearestStore();
            }
        }
    };

    /**
     * Plain intent with no extras; the dashboard needs no arguments.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialize reads the @BindView fields, so it runs only after super.onCreate.
        super.onCreate(savedInstanceState);
        initialize();
        // Any leftover cart is emptied each time the dashboard is created, but not when it is
        // merely resumed.
        resetCartItemsIfExist();
    }

    private void initialize() {
        // The home button gets a menu icon, and onOptionsItemSelected turns a tap on
        // android.R.id.home into opening the drawer.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
            actionBar.setTitle(R.string.app_name);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Only the nearest-store spinner is hidden from the start, since that section waits on
        // permission, settings and a location fix before any request is made.
        mNearestStoreProgressBar.setVisibility(View.GONE);

        // Starts the location chain: a grant with request code 102 leads to permissionGranted,
        // then to initGoogleApiCLient, then to onConnected.
        checkRequiredPermissions();

        changeProgressBarColor(R.color.primary);
        // The listener is attached after the tint is set, so the first swipe already uses the
        // primary colour.
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));
    }

    private void initRequiredProfileCheck(){
        // Runs on every networked onResume, so the profile dialog keeps reappearing until first
        // name, last name and contact number are all non-empty.
        mUser = UserFunction.getUser();
        if(mUser!=null) {
            Log.i(TAG, "initRequiredProfileCheck: getFirstName: is '" + mUser.getFirstName() + "'  getLastName: is '" + mUser.getLastName() + "' getContactNumber: is '" + mUser.getContactNumber() + "' " );
            // Only an exact empty string counts as missing; a value of spaces passes. The checks
            // are chained, so one dialog opens even when several fields are empty.
            if (mUser.getFirstName().equals("")) {
                updateProfile();
            } else if (mUser.getLastName().equals("")) {
                updateProfile();
            } else if (mUser.getContactNumber().equals("")) {
                updateProfile();
            }
        }
    }

    private void updateProfile(){
        // The profile use case is bound only when the dialog is about to be used, so its result
        // reaches onChangeRequiredProfileSuccess.
        mProfileUseCase.bindView(DashboardActivity.this);

        final EditRequiredProfileDialog mEditRequiredProfileDialog =
                EditRequiredProfileDialog.build("Ok", "Cancel",1);

        mEditRequiredProfileDialog.setClickListener(new EditRequiredProfileDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked(String fname, String lname, String address, String number) {
                Log.i(TAG, "onPositiveButtonClicked: " + fname + lname + address + number);

                // Only the length is checked, inclusive from 9 to 11 characters: an 8- or
                // 12-character entry gets the toast and the dialog stays open, while an
                // 11-character entry moves on to the name check. Digits are not validated here.
                if (number.length() < 9 || number.length() > 11) {
                    Toast.makeText(mContext, "Invalid mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    // The names are trimmed before the empty test, but the address is not checked
                    // at all and may be blank.
                    if (fname.trim().equals("") || lname.trim().equals("")){
                        Toast.makeText(mContext, "All fields are required.", Toast.LENGTH_SHORT).show();
                    }else{
                        // The dialog is dismissed only after a request has been sent with valid
                        // input; every invalid case leaves it open for correction.
                        mProfileUseCase.editRequiredProfile(mContext,fname, lname, address, number);
                        mEditRequiredProfileDialog.dismiss();
                    }

                }
            }
        }, new EditRequiredProfileDialogFragment.NegativeButtonListener() {
            @Override
            public void onNegativeButtonClicked() {

            }
        });

        mEditRequiredProfileDialog.show(getSupportFragmentManager(), TAG);
    }

    ////////////////////////////////PROMOS//////////////////////////////////////////////////////////
    private void initFeaturedPromos() {
        // Binding happens on every reload, before the request, so the callbacks always have this
        // view to report to.
        mPromosUseCase.bindView(DashboardActivity.this);
        mPromosUseCase.getFeaturedPromos(mContext);
    }

    @Override
    public void showPromosLoading() {
        // Hides the promo content and the retry text while loading; the progress bar's visibility
        // is not changed here.
        mFeaturedPromosLinearLayout.setVisibility(View.GONE);
        mFeaturedPromosTryAgainTextView.setVisibility(View.GONE);
    }

    @Override
    public void hidePromosLoading() {
        mFeaturedPromosProgressBar.setVisibility(View.GONE);
        // Shows the promo container once loading ends; the list itself is filled by
        // onGetFeaturedPromosSuccess.
        mFeaturedPromosLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPromosFailure() {
        // On failure, both the spinner and the content are hidden; this method does not reveal the
        // retry text.
        mFeaturedPromosProgressBar.setVisibility(View.GONE);
        mFeaturedPromosLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetFeaturedPromosSuccess(ArrayList<Promo> mPromos) {
        // A new adapter is built on every successful load, replacing the one from the previous
        // load instead of updating it.
        Log.i(TAG, "onGetFeaturedPromosSuccess: " + mPromos.size());
        FeaturedPromosRecyclerViewAdapter featuredPromosRecyclerViewAdapter = new FeaturedPromosRecyclerViewAdapter(mContext, mPromos);
        DalveVikBase.setDefaultHorizontalRecyclerView(mContext, mFeaturedPromosRecyclerView, featuredPromosRecyclerViewAdapter);
    }

    /////////////////////////////////REWARDS////////////////////////////////////////////////////////
    private void initRewards() {
        // Re-evaluated on every resume and refresh, so logging in or out on another screen
        // switches the card shown on return.
        if (!UserFunction.isLoggedIn(mContext)) {
            mNotLoggedInRewardsCardView.setVisibility(View.VISIBLE);
            mLoggedInRewardsCardView.setVisibility(View.GONE);
        } else {
            mNotLoggedInRewardsCardView.setVisibility(View.GONE);
            mLoggedInRewardsCardView.setVisibility(View.VISIBLE);
        }
    }

    /////////////////////////////////POINTS////////////////////////////////////////////////////////
    private void initPoints() {
        // Points are requested only for a logged-in user; for guests the wallet views keep
        // whatever they last showed.
        if (UserFunction.isLoggedIn(mContext)) {
            mPointsUseCase.bindView(DashboardActivity.this);
            mPointsUseCase.getFigaroPoints(mContext);
        }
    }

    @Override
    public void showPointsLoading() {
        // The wallet number is cleared while loading, so a stale number is not shown next to the
        // loading text.
        mWalletTextView.setText("Updating wallet...");
        mWalletCodeNumberTextView.setText("");
    }

    @Override
    public void hidePointsLoading() {
        mWalletTextView.setText("");
    }

    @Override
    public void onGetFigaroPoints(Wallet wallet) {
        // The balance is formatted by GeneralUtils.toPesoWithTwoDecimalPlaces, and the wallet
        // number becomes both the QR content and its caption.
        mWalletTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(wallet.getBalance()));
        initQrCode(wallet.getNumber());
    }

    private void initQrCode(final String qrCodeString) {
        // The QR bitmap is regenerated at 800 by 800 pixels on every points load. Tapping it opens
        // QRCodeDialog with the same string, captured by the final parameter.
        mQrCodeImageView.setImageBitmap(QRCode.from(qrCodeString).withSize(800, 800).bitmap());
        mWalletCodeNumberTextView.setText(qrCodeString);
        mQrCodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRCodeDialog qrCodeDialog = QRCodeDialog.build("Close", qrCodeString);
                qrCodeDialog.show(getSupportFragmentManager(), TAG);
            }
        });
    }

    @Override
    public void onRefreshTokenSuccess(String msg) {
        // After a token refresh, points are fetched again through the already-bound points use
        // case.
        mPointsUseCase.getFigaroPoints(mContext);
    }

    ////////////////////////////////BEST SELLER///////////////////////////////////////////////////////
    private void initBestSeller() {
        // The retry text repeats the same request; its listener is replaced on every reload.
        mBestSellerUseCase.bindView(DashboardActivity.this);
        mBestSellerTryAgainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBestSellerUseCase.getBestSellerProducts(mContext);
            }
        });
        mBestSellerUseCase.getBestSellerProducts(mContext);
    }

    @Override
    public void showBestSellerLoading() {
        // Hides the content and the retry text while loading, leaving the progress bar as it is.
        mBestSellersLinearLayout.setVisibility(View.GONE);
        mBestSellerTryAgainTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideBestSellerLoading() {
        // Loading end hides the spinner only; the content is revealed by onGetBestSellerSuccess,
        // and only for a non-empty list.
        mBestSellersProgressBar.setVisibility(View.GONE);
        mBestSellerTryAgainTextView.setVisibility(View.GONE);
    }

    @Override
    public void onBestSellerFailure() {
        // On failure both the spinner and the content are hidden.
        mBestSellersProgressBar.setVisibility(View.GONE);
        mBestSellersLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetBestSellerSuccess(ArrayList<Product> products) {
        // The field keeps a reference to the caller's list, and populateBestSellerProducts then
        // shortens it. An empty list leaves the section hidden, and bestSellerProduct stays as it
        // was.
        mProducts = products;
        if (mProducts.size() != 0) {
            populateBestSellerProducts();
            mBestSellersLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void populateBestSellerProducts() {
        // The caller guarantees at least one product, so get(0) is the featured best seller.
        bestSellerProduct = mProducts.get(0);
        TextView productNameTextView = findViewById(R.id.productNameTextView);
        TextView productDescriptionTextView = findViewById(R.id.productDescriptionTextView);
        ImageView mBestSellerImageView = findViewById(R.id.bestSellerImageView);
        productNameTextView.setText(bestSellerProduct.getName());
        productDescriptionTextView.setText(bestSellerProduct.description);
        // The image path is the first media URL with the GeneralUtils.resize(600) suffix; when the
        // product has no media, an empty path is passed instead of indexing into an empty list.
        ImageLoader.loadMedia(mContext, mBestSellerImageView, !bestSellerProduct.getProductMedia().isEmpty() ?
                bestSellerProduct.getProductMedia().get(0).url + GeneralUtils.resize(600) : "");

        RecyclerView bestSellerRecyclerView = findViewById(R.id.bestSellersRecyclerView);
        // the first product is shown on its own above the list
        mProducts.subList(0, 1).clear();
        // Because the subList clear writes through to mProducts, the adapter gets the list minus
        // its first item. For example, five best sellers give one featured card plus four in the
        // carousel, and a single best seller leaves the carousel empty.
        ProductsBestSellerRecyclerViewAdapter productsBestSellerRecyclerViewAdapter = new ProductsBestSellerRecyclerViewAdapter(mContext, mProducts);
        DalveVikBase.setDefaultHorizontalRecyclerView(mContext, bestSellerRecyclerView, productsBestSellerRecyclerViewAdapter);
    }

/////////////////////////////////NEAREST STORE///////////////////////////////////////////////////////////////////
    private void initNearestStore(){
        // The lookup uses whatever mLastLocation and mGoogleApiClient hold at call time, and the
        // retry listener reads them again when tapped, so a location that arrives later is used on
        // retry.
        mNearestStoreUseCase.bindView(DashboardActivity.this);
        // This finds the same view as mNearestStoreTryAgainTextView, looked up again by its id.
        TextView nearestStoreTryAgainTextView = findViewById(R.id.nearestStoreTryAgainTextView);
        nearestStoreTryAgainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNearestStoreUseCase.getNearestStores(mContext, mLastLocation, mGoogleApiClient);
            }
        });
        mNearestStoreUseCase.getNearestStores(mContext, mLastLocation, mGoogleApiClient);
    }

    @Override
    public void showNearestStoreLoading() {
        // Hides the store content and the retry text while loading, leaving the spinner as it is.
        mNearestStoreLinearLayout.setVisibility(View.GONE);
        mNearestStoreTryAgainTextView.setVisibility(View.GONE);

    }

    @Override
    public void hideNearestStoreLoading() {
        // Loading end hides the spinner and shows the store container.
        mNearestStoreProgressBar.setVisibility(View.GONE);
        mNearestStoreLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNearestStoreFailure() {
        // On failure both the spinner and the content are hidden.
        mNearestStoreProgressBar.setVisibility(View.GONE);
        mNearestStoreLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetNearestStoreSuccess(Store store) {
        // A null store leaves the section untouched.
        if(store != null){
            populateNearestStore(store);
            mNearestStoreLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void populateNearestStore(Store store){
        ImageView nearestStoreImageView = findViewById(R.id.nearestStoreImageView);
        TextView nearestStoreNameTextView = findViewById(R.id.nearestStoreNameTextView);
        TextView nearestStoreAddressTextView = findViewById(R.id.addressTextView);

        // Uses the first media tagged "primary", or the default store photo when there is none;
        // either way the URL gets a width=250 query.
        if(isTherePrimary(store)){
            for(StoreMedia storeMedia : store.getMedias()){
                if(storeMedia.getTag().equals("primary")){
                    ImageLoader.loadMedia(getApplicationContext(), nearestStoreImageView, storeMedia.getUrl() + "?width=250");
                    break;
                }
            }
        }else{
            ImageLoader.loadMedia(getApplicationContext(), nearestStoreImageView, StoreMedia.getDefaultStorePhoto() + "?width=250");
        }
        nearestStoreNameTextView.setText(store.name);
        nearestStoreAddressTextView.setText(store.getMainAddress());
    }

    /**
     * The same exact, case-sensitive tag test as the loop in populateNearestStore, which relies on
     * this check to decide between that loop and the default photo. The isEmpty test only skips
     * the loop and does not change the result.
     */
    private boolean isTherePrimary(Store store){
        boolean isPrimary = false;
        if(!store.getMedias().isEmpty()){
            for(StoreMedia storeMedia : store.getMedias()){
                if(storeMedia.getTag().equals("primary")){
                    isPrimary = true;
                    break;
                }
            }
        }
        return isPrimary;
    }

    private void initNavigationMenu() {
        // The menu is cleared and re-inflated on every resume, so it matches the current login
        // state; this also attaches a fresh listener each time.
        mNavigationView.getMenu().clear();
        mNavigationView.inflateMenu(UserFunction.isLoggedIn(mContext) ? R.menu.drawer_logged_in : R.menu.drawer_logged_out);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // Most entries open their screen only when the network is available; otherwise the
                // drawer just closes without a message. Logout runs without checking the network.
                switch (menuItem.getItemId()) {
                    case R.id.menuItemRegister:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(RegisterActivity.newIntent(mContext));
                        }
                        break;
                    case R.id.menuItemLogin:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(LoginActivity.newIntent(mContext));
                        }
                        break;
                    case R.id.menuItemLogout:
                        UserFunction.logout(mContext);
                        break;
                    case R.id.menuItemInformation:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(SplashScreenActivity.newIntent(mContext));
                        }
                        break;
                    case R.id.menuItemRewards:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(TutorialPageActivity.newIntent(mContext, TutorialPageActivity.FALLBACK_REWARD));
                        }
                        break;
                    case R.id.menuItemPromos:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(PromosListActivity.newIntent(mContext));
                        }
                        break;
                    case R.id.menuItemOrderNow:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(StoreBranchToOrderActivity.newIntent(mContext, StoreBranchToOrderActivity.NO_PROD_ID));
                        }
                        break;
                    case R.id.menuItemGift:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(TutorialPageActivity.newIntent(mContext, TutorialPageActivity.FALLBACK_GIFT));
                        }
                        break;
                    case R.id.menuItemStores:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(StoresListActivity.newIntent(mContext));
                        }
                        break;
                    case R.id.menuItemSettings:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            // Settings opens the logged-in or guest variant, and transaction
                            // history sends guests to login instead.
                            startActivity(UserFunction.isLoggedIn(mContext) ?
                                    SettingsLoggedInActivity.newIntent(mContext)
                                    : SettingsNotLoggedInActivity.newIntent(mContext));
                        }
                        break;
                    case R.id.menuItemTransactionHistory:
                        if (DalveVikBase.isNetworkAvailable(mContext)) {
                            startActivity(UserFunction.isLoggedIn(mContext) ?
                                    TransactionHistoryActivity.newIntent(mContext)
                                    : LoginActivity.newIntent(mContext));
                        }
                        break;
                }
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // Returning false means the tapped entry is not shown as checked in the drawer.
                return false;
            }
        });
        // Both drawer menus must contain menuAppVersion, because findItem returns null when the
        // item is absent.
        mNavigationView.getMenu().findItem(R.id.menuAppVersion).setTitle("Version 1.0.41");
    }

    private void checkRequiredPermissions(){
        // Request code 102 must match the case in permissionGranted, which is the only place that
        // starts the API client.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            checkForPermissions(REQUEST_CODE_PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void initGoogleApiCLient(){
        // A new client is built on every grant, and any existing one is disconnected first, so
        // onConnected runs again and repeats the settings check and store lookup.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
        else{
            mGoogleApiClient.disconnect();
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void permissionGranted(int requestCode) {
        // Only request code 102 is handled; any other grant does nothing here.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION:
                initGoogleApiCLient();
                break;
        }
    }

    @Override
    protected void permissionDenied(final String message) {
        // Only the "NEVERASKAGAIN" message gets a dialog; any other denial shows nothing, and the
        // nearest-store section stays hidden. The second button opens this app's system details
        // page, where the permission can be turned on.
        switch (message) {
            case NEVERASKAGAIN:
                showDialog("NOTE", getString(R.string.dialog_message_permission_rationale), "Exit", "Go to Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:com.dalvevik.android"));
                                startActivity(intent);
                            }
                        });
                break;
        }
    }

    /**
     * Builds but does not connect; initGoogleApiCLient calls connect right after. The callbacks
     * added here drive the rest of the location flow once the connection is made.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        // Asks for high-accuracy fixes every 1000 ms, and setAlwaysShow asks for
                        // the settings dialog without a never option. The request is kept in the
                        // field for onActivityResult.
                        mLocationRequest = new LocationRequest();
                        mLocationRequest.setInterval(1000);
                        mLocationRequest.setFastestInterval(1000);
                        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        final LocationSettingsRequest.Builder builder =
                                new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
                        builder.setAlwaysShow(true);
                        // This local TAG shadows the class TAG for the log lines in the settings
                        // callback.
                        final String TAG = "REQUEST";

                        Log.d("asdasd","connected na boi");
                        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                                .checkLocationSettings(mGoogleApiClient, builder.build());
                        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                            @Override
                            public void onResult(LocationSettingsResult result) {
                                final Status status = result.getStatus();
                                // Three outcomes: settings already satisfied, fixable through a
                                // system dialog, or not fixable. Any other status code is ignored.
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.SUCCESS:
                                        // All location settings are satisfied.
                                        Log.i(TAG, "All location settings are satisfied.");

                                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            break;
                                        }

                                        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                                        initNearestStore();

                                        break;
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        // Location settings are not satisfied. But could be fixed by showing the user
                                        // a dialog.
                                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                                "upgrade location settings ");

                                        // Request code 1 must match the outer case in
                                        // onActivityResult, which receives the user's answer.
                                        try {
                                            // Show the dialog by calling startResolutionForResult(), and check the result
                                            // in onActivityResult().
                                            status.startResolutionForResult(DashboardActivity.this, 1);
                                        } catch (IntentSender.SendIntentException e) {
                                            Log.i(TAG, "PendingIntent unable to execute request.");
                                        }
                                        break;
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        // No further step is taken in this case, so the
                                        // nearest-store section stays hidden.
                                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                                "not created.");
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.d("Connection failed", "asdasdasda");
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Log.d("Connection failed", "asdasdasda");
                    }
                })
                .addApi(LocationServices.API).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the location-settings dialog, is handled here.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        Log.i("LOCATION REQUEST", "User agreed to make required location settings changes.");
                        // Any exception from starting updates is logged and swallowed, leaving the
                        // nearest-store section hidden.
                        try {
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                break;
                            }
                            // Updates go to mLocationListener, which fetches the store on the
                            // first fix.
                            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
                        }catch (Exception e){
                            Log.e(TAG, "onActivityResult: ", e);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
                        Log.i("LOCATION REQUEST", "User chose not to make required location settings changes.");
                        try {
                            // When the user declines, the last known location is used, which may
                            // be null, and the lookup runs anyway. Both exceptions are only
                            // logged, so the screen carries on without a store.
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            initNearestStore();
                        } catch (IllegalArgumentException exception) {
                            Log.e(DashboardActivity.class.getSimpleName(), "onActivityResult: ", exception);
                        } catch (IllegalStateException e) {
                            Log.e(TAG, "onActivityResult: ", e);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.joinNowTextView, R.id.viewMenuButton, R.id.viewAllStoresButton, R.id.orderNowButton})
    public void onClick(View v) {
        // Every target needs the network. orderNowButton also needs bestSellerProduct, which is
        // set only after a non-empty best-seller load.
        switch (v.getId()) {
            case R.id.joinNowTextView:
                if (DalveVikBase.isNetworkAvailable(mContext)) {
                    startActivity(RegisterActivity.newIntent(mContext));
                }
                break;
            case R.id.viewMenuButton:
                if (DalveVikBase.isNetworkAvailable(mContext)) {
                    startActivity(StoreBranchToOrderActivity.newIntent(mContext, StoreBranchToOrderActivity.NO_PROD_ID));
                }
                break;
            case R.id.viewAllStoresButton:
                if (DalveVikBase.isNetworkAvailable(mContext)) {
                    startActivity(StoresListActivity.newIntent(mContext));
                }
                break;
            case R.id.orderNowButton:
                if (DalveVikBase.isNetworkAvailable(mContext)) {
                    mContext.startActivity(StoreBranchToOrderActivity.newIntent(mContext, bestSellerProduct.id));
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here report true; any other item returns whatever the superclass returns.
        boolean superReturnValue = true;

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.message:
                startActivity(PromosListActivity.newIntent(mContext));
                break;
            default:
                superReturnValue = super.onOptionsItemSelected(item);
                break;
        }
        return superReturnValue;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected and cleared only when it is connected; the four section use
        // cases are unbound.
        super.onDestroy();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()){
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        mPointsUseCase.unbindView();
        mPromosUseCase.unbindView();
        mBestSellerUseCase.unbindView();
        mNearestStoreUseCase.unbindView();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen and reloads the sections and the profile check.
        // Unlike pull-to-refresh, it does not re-run the permission and location chain.
        super.onResume();
        initNavigationMenu();
        checkIfSuccess();
        boolean isNetworkAvailable = DalveVikBase.isNetworkAvailable(mContext);
        if (isNetworkAvailable) {
            initPoints();
            initRewards();
            initFeaturedPromos();
            initBestSeller();

            initRequiredProfileCheck();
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

    /**
     * Clearing the flag right after showing the snackbar makes it a one-time message per
     * successful login.
     */
    public void checkIfSuccess() {
        if (LOGIN_SUCCESSFULL) {
            showSnackbar(mDrawerLayout, getString(R.string.login_successful), getString(R.string.okay), this);
            LOGIN_SUCCESSFULL = false;
        }
    }

    public void changeProgressBarColor(@ColorRes int color) {
        // All three section spinners get the same tint, and SRC_IN keeps each drawable's shape
        // while replacing its colour.
        mFeaturedPromosProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN);
        mBestSellersProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN);
        mNearestStoreProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN);
    }

    private void resetCartItemsIfExist() {
        // The cart is emptied unconditionally, whether or not it holds anything.
        new CartActivityUseCase().emptyCart();
    }

    @Override
    public void onError(@Nullable String tag, String error) {
        // The "401" tag forces a logout no matter what the message says; otherwise any
        // non-empty message is shown as a toast.
        if ("401".equals(tag)) {
            UserFunction.forcedLogout(mContext);
        } else if (!error.equals("")) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onChangeFullNameSuccess(User user) {

    }

    @Override
    public void onChangeMobileSuccess(User user) {

    }

    @Override
    public void onChangeAddressSuccess(User user) {

    }

    @Override
    public void onChangeProfilePictureSuccess(User user) {

    }

    @Override
    public void onGetUser(User user) {

    }

    @Override
    public void onChangeRequiredProfileSuccess(User user) {
        // The updated user is saved through UserUseCase.saveUser as a JSON string keyed by the
        // user's id.
        String userJsonString = ModelUtil.toJsonString(user);
        UserUseCase.saveUser(new UserEntity(user.id, userJsonString));
    }
}
