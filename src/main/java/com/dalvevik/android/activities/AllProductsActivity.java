/*
 * Shows the product menu of one store and lets the user filter it by name. The caller starts it
 * through newIntent with a Store, and onCreate reads that store, fills the header and asks
 * AllProductUseCase to load the store's products. The use case answers through the ProductListView
 * callbacks. onFinishedLoading builds the list adapter and attaches a search watcher that narrows
 * the list to products whose names contain the typed text, ignoring case. The view is bound to the
 * use case in onCreate and unbound in onDestroy.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.ProductsRecyclerViewAdapter2;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.AllProductUseCase;
import com.dalvevik.android.views.ProductListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllProductsActivity extends BaseActivity implements ProductListView {

    private static String ARGS_STORE = "store";

    @BindView(R.id.storeNameTextView)
    TextView mStoreNameTextView;
    @BindView(R.id.storeDistanceTextView)
    TextView mStoreDistanceTextView;
    @BindView(R.id.allProductsRecyclerView)
    RecyclerView mAllProductsRecyclerView;
    @BindView(R.id.searchEditText)
    AppCompatEditText mSearchEditText;

    private AllProductUseCase mAllProductUseCase = new AllProductUseCase();
    private Store mStore;
    private List<Product> mProducts;
    private ProductsRecyclerViewAdapter2 mProductsRecyclerViewAdapter2;

    /**
     * Puts the Store into the intent as a Serializable extra under ARGS_STORE, which getExtras
     * reads back.
     */
    public static Intent newIntent(Context context, Store store) {
        Intent intent = new Intent(context, AllProductsActivity.class);
        intent.putExtra(ARGS_STORE, store);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Menu");

        // Has to run before setCurrentStore and getAllProducts, since both dereference mStore. If
        // the intent carries no extras, mStore stays null and those calls throw.
        getExtras();
        setCurrentStore(mStore);

        // Binding first gives the use case a target for its onError and onFinishedLoading
        // callbacks.
        mAllProductUseCase.bindView(this);
        mAllProductUseCase.getAllProducts(mContext, mStore.id);

    }

    public void setCurrentStore(Store currentStore) {
        mStoreNameTextView.setHint(currentStore.getName());
        // A distance of 0 gives an empty hint. Otherwise it is formatted to one decimal with
        // Locale.US, so 3.26 becomes "3.3km away" with a dot separator and no space before "km".
        mStoreDistanceTextView.setHint(currentStore.distance != 0 ? String.format(Locale.US, "%.1f", currentStore.distance) + "km away" : "");
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);
        }
    }

    @Override
    public void onError(@Nullable String tag, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onFinishedLoading(ArrayList<Product> products) {
        // Keeps the full, unfiltered list. The search watcher always filters from it and restores
        // it when the query is cleared.
        mProducts = products;
        mProductsRecyclerViewAdapter2 = new ProductsRecyclerViewAdapter2(mContext, mProducts, mStore);
        DalveVikBase.setDefaultRecyclerView(mContext, mAllProductsRecyclerView, mProductsRecyclerViewAdapter2);

        // The watcher is attached only for a non-empty list, so typing does nothing when the store
        // has no products.
        if(mProducts.size()>0) {
            mSearchEditText.addTextChangedListener(new SearchTextWatcher(mSearchEditText, mProductsRecyclerViewAdapter2));
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAllProductUseCase.unbindView();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_all_products;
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

    /**
     * A non-static inner class, so it reads the enclosing activity's mProducts as the source list
     * for every search.
     */
    public class SearchTextWatcher implements TextWatcher {

        private AppCompatEditText mAppCompatEditText;
        private ProductsRecyclerViewAdapter2 mProductsRecyclerViewAdapter2;

        public SearchTextWatcher(AppCompatEditText appCompatEditText, ProductsRecyclerViewAdapter2 productsRecyclerViewAdapter2) {
            mAppCompatEditText = appCompatEditText;
            mProductsRecyclerViewAdapter2 = productsRecyclerViewAdapter2;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Detached during the update and reattached at the end, so no edit made while
            // filtering triggers this method again.
            mAppCompatEditText.removeTextChangedListener(this);

            if (mProductsRecyclerViewAdapter2 != null) {
                // An empty query puts the whole list back.
                if (editable.toString().isEmpty()) {
                    mProductsRecyclerViewAdapter2.changeData(mProducts);
                } else {
                    List<Product> temp = new ArrayList<Product>();
                    for (Product product : mProducts) {
                        // Both sides are lowercased, so the query "LAT" matches a product named
                        // "Cafe Latte".
                        if (product.getName().toLowerCase().contains(editable.toString().toLowerCase())) {
                            temp.add(product);
                        }
                    }
                    mProductsRecyclerViewAdapter2.changeData(temp);
                }
            }

            mAppCompatEditText.addTextChangedListener(this);
        }
    }

}
