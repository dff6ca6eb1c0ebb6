package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.FavoritesRecyclerviewAdapter;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.FavoritesUseCase;
import com.dalvevik.android.views.FavoritesView;

import java.util.ArrayList;

/**
 * The user's favourite products at one store. A row opens the product; its heart unfavourites it,
 * and FavoritesRecyclerviewAdapter then calls mOnRefreshListener to reload the list.
 */
public class FavoritesActivity extends BaseActivity implements FavoritesView {

    private static String ARGS_STORE = "store";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.favoritesRecyclerView)
    RecyclerView mFavoritesRecyclerView;

    private FavoritesUseCase mFavoritesUseCase = new FavoritesUseCase();
    private FavoritesRecyclerviewAdapter mFavoritesRecyclerviewAdapter;
    private Store mStore;

    /**
     * Pull-to-refresh handler, also called by the adapter after an unfavourite. It waits a second,
     * as the store list's refresh does, so that the unfavourite just sent reaches the server before
     * the list is asked for again.
     */
    public SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFavorites();
                }
            }, 1000);
        }
    };

    public static Intent newIntent(Context context, Store store) {
        Intent intent = new Intent(context, FavoritesActivity.class);
        intent.putExtra(ARGS_STORE, store);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack(true);
        setTitle("Favorites");

        mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);

        mFavoritesRecyclerviewAdapter = new FavoritesRecyclerviewAdapter(mContext, new ArrayList<Product>(), mStore, this);
        DalveVikBase.setDefaultRecyclerView(mContext, mFavoritesRecyclerView, mFavoritesRecyclerviewAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        getFavorites();
    }

    private void getFavorites() {
        mFavoritesUseCase.getProductFavorites(mContext, this, mStore.id);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_favorites;
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFinishedLoading(ArrayList<Product> items) {
        mFavoritesRecyclerviewAdapter.changeData(items);
    }

    /**
     * A "401" tag (sent by a rejected unfavourite) forces a logout; other errors are toasted.
     */
    @Override
    public void onError(@Nullable String tag, String error) {
        if ("401".equals(tag)) {
            UserFunction.forcedLogout(mContext);
        } else {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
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
