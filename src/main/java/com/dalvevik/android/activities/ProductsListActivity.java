/*
 * Lists the sub categories of one product category for a store in a single RecyclerView with
 * pull-to-refresh, each sub category followed by its products. newIntent packs the store id and
 * category. onCreate reads them and sets the title, then initialize wires an empty adapter and
 * runs the first refresh. A refresh turns on the spinner and, one second later, asks
 * ProductListUseCase for the sub categories with their products. Results come back through the
 * view callbacks: showLoading and hideLoading drive the spinner, onFinishedLoading replaces the
 * rows and onError shows a dialog.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.ProductsRecyclerViewAdapter;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.SingleButtonDialog;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.usecase.ProductListUseCase;
import com.dalvevik.android.views.ProductSubCategoriesWithProductsView;

import java.util.ArrayList;

public class ProductsListActivity extends BaseActivity implements ProductSubCategoriesWithProductsView {

    public static String TAG = ProductsListActivity.class.getSimpleName();
    private static String ARGS_CATEGORY = "category";
    private static String ARGS_STORE_ID = "store_id";
    private ProductCategory mProductCategory;
    @BindView(R.id.productsListRecyclerView)
    RecyclerView mProductsListRecyclerView;
    ProductsRecyclerViewAdapter mProductsRecyclerViewAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProductListUseCase mProductListUseCase = new ProductListUseCase();

    private String mStoreId;

    /**
     * Shared by swipe gestures and the first load in initialize. The spinner is switched on
     * through post, so the call is queued on the layout's UI thread rather than run at once. The
     * fetch is delayed by 1000 ms through a Handler on the current thread's looper.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The category id is passed as a string, and the store id is the extra read in
                    // getExtras.
                    mProductListUseCase.getSubProductCategoriesWithProducts
                            (mContext, mStoreId, mProductCategory.id.toString());

                }
            }, 1000);
        }
    };

    public static Intent newIntent(Context context, String storeId, ProductCategory
            productCategory) {
        Intent intent = new Intent(context, ProductsListActivity.class);
        intent.putExtra(ARGS_STORE_ID, storeId);
        intent.putExtra(ARGS_CATEGORY, productCategory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getExtras();
        initialize();
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            mProductCategory = (ProductCategory) getIntent().getSerializableExtra(ARGS_CATEGORY);
            mStoreId = getIntent().getStringExtra(ARGS_STORE_ID);
            setTitle(mProductCategory.name);
        }
    }

    private void initialize() {
        mProductCategory =
                (ProductCategory)
                        getIntent().getSerializableExtra(ARGS_CATEGORY);
        // Starts empty; rows arrive only when onFinishedLoading calls changeData.
        mProductsRecyclerViewAdapter =
                new ProductsRecyclerViewAdapter
                        (mContext, new ArrayList<>());

        DalveVikBase.setDefaultRecyclerView(mContext,
                mProductsListRecyclerView,
                mProductsRecyclerViewAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSwipeRefreshLayout.setColorSchemeColors
                (ContextCompat.getColor(mContext, R.color.primary));
        mProductListUseCase.bindView(this);
        // Calling the listener directly starts the first load the same way a swipe would, spinner
        // included.
        mOnRefreshListener.onRefresh();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_products_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_products_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(@Nullable String tag, String error) {
        // The error text becomes the dialog message, under the title OOPS with a single Ok button.
        SingleButtonDialog singleButtonDialog =
                SingleButtonDialog.build
                        (0,
                                "OOPS",
                                error,
                                "Ok");

        singleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked() {

            }
        });

        // The dialog is shown through the support fragment manager under TAG.
        singleButtonDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onFinishedLoading(ArrayList<ProductSubCategory> subCategoryList) {

        // A mixed list of ProductSubCategory and Product objects, in display order.
        final ArrayList<Object> temp = new ArrayList<>();

        // Flatten: each sub category header followed by its products
        for (ProductSubCategory subCategory : subCategoryList) {
            temp.add(subCategory);

            // Each product is tagged with its parent sub category's id and set to View.GONE before
            // it is added. For sub category A with two products and B with one, the list becomes
            // A, product, product, B, product: five rows.
            for (Product product : subCategory.products.data) {
                product.productCategoryId = subCategory.id;
                product.visibility = View.GONE;
                temp.add(product);
            }
        }

        // The whole flattened list goes to the adapter on each load.
        mProductsRecyclerViewAdapter.changeData(temp);

    }


    @Override
    public void showLoading() {
        // Called by the use case while the fetch runs, and it drives the same spinner that the
        // refresh listener turns on.
        mSwipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
