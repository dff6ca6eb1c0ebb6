package com.dalvevik.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.StoreBranchToOrderRVAdapter;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.SingleButtonDialog;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreOffering;
import com.dalvevik.android.usecase.StoreBranchToOrderUsecase;
import com.dalvevik.android.utils.UiUtil;
import com.dalvevik.android.views.StoreBranchToOrderView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

/**
 * Lists the branches that take orders ahead, nearest first when the location is known. Started
 * with NO_PROD_ID it lists every such branch and a row opens its categories; started with a
 * product id it lists the branches selling that product and a row opens the product
 * (StoreBranchToOrderRVAdapter decides).
 */
public class StoreBranchToOrderActivity extends BaseActivity implements StoreBranchToOrderView {

    /**
     * Product id meaning "no product": the whole menu of the chosen branch is shown.
     */
    public static int NO_PROD_ID = -1;

    private static String TAG = StoreBranchToOrderActivity.class.getSimpleName();
    private static String ARGS_PROD_ID = "prod_id";

    @BindView(R.id.storeListRecyclerView)
    RecyclerView mStoreListRecyclerView;

    private StoreBranchToOrderUsecase mStoreBranchToOrderUsecase = new StoreBranchToOrderUsecase();
    private StoreBranchToOrderRVAdapter mStoreBranchToOrderRVAdapter;
    private GoogleApiClient mGoogleApiClient;
    private SingleButtonDialog mSingleButtonDialog;
    private int mProdId;

    public static Intent newIntent(Context context, int prodId) {
        Intent intent = new Intent(context, StoreBranchToOrderActivity.class);
        intent.putExtra(ARGS_PROD_ID, prodId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack(true);
        setTitle("Choose a Branch");

        mProdId = getIntent().getIntExtra(ARGS_PROD_ID, NO_PROD_ID);

        mStoreBranchToOrderRVAdapter = new StoreBranchToOrderRVAdapter(mContext, new ArrayList<Store>(), mProdId);
        DalveVikBase.setDefaultRecyclerView(mContext, mStoreListRecyclerView, mStoreBranchToOrderRVAdapter);

        // The stores are asked for once the location is known (permissionGranted) or refused
        // (permissionDenied).
        checkForPermissions(REQUEST_CODE_PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_store_branch_to_order;
    }

    /**
     * Only branches that take orders ahead and have a menu are asked for.
     */
    private void getStores(@Nullable Location location) {
        showLoading();
        mStoreBranchToOrderUsecase.getStoresWithOrderAhead(mContext, this, location, 1, 1, mProdId);
    }

    /**
     * Takes the last known location once the client connects, which may still be null.
     */
    @Override
    protected void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            mGoogleApiClient.disconnect();
                            getStores(location);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                        }
                    })
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    /**
     * Without the location the stores come unsorted by distance. NEVERASKAGAIN is skipped because
     * BaseActivity follows it with a second denial message.
     */
    @Override
    protected void permissionDenied(String message) {
        if (!NEVERASKAGAIN.equals(message)) {
            getStores(null);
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
    public void onFinishedLoading(ArrayList<Store> stores) {
        hideLoading();
        mStoreBranchToOrderRVAdapter.changeData(stores);
    }

    /**
     * Each row reads its own store's offerings, so the offering list is not needed here.
     */
    @Override
    public void onGetOfferingSuccess(ArrayList<StoreOffering> offerings) {

    }

    /**
     * A "429" tag opens a dialog whose button forces a logout, as on the store list. The use case
     * tags every other server error "401" and has already logged out on a real 401, so those are
     * shown as alerts.
     */
    @Override
    public void onError(@Nullable String tag, String error) {
        hideLoading();
        if ("429".equals(tag)) {
            if (mSingleButtonDialog == null || !mSingleButtonDialog.isVisible()) {
                mSingleButtonDialog = SingleButtonDialog.build(0, "Too Many Attempts", error, "Logout");
                mSingleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        UserFunction.forcedLogout(mContext);
                    }
                });
                mSingleButtonDialog.show(getSupportFragmentManager(), TAG);
            }
        } else {
            UiUtil.showAlertDialog(mContext, "ERROR", error, false, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
