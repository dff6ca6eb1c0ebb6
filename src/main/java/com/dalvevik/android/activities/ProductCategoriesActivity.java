/*
 * Lists a store's product categories, with the store's name and distance above them and a cart
 * badge in the action bar. The store and the categories arrive as intent extras from newIntent and
 * are read once in onCreate, before the adapter is built. The cart count comes in through the
 * CartActivityView callback onGetTotalCartItems, is kept in badgeCount, and is drawn whenever the
 * menu is rebuilt. The same count decides whether leaving the screen needs a confirmation that
 * empties the cart.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.ProductCategoryRecyclerViewAdapter;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.TwoButtonDialog;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.CartActivityView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductCategoriesActivity extends BaseActivity implements View.OnClickListener, CartActivityView {
	private static String TAG = ProductCategoriesActivity.class.getSimpleName();
	private static String ARGS_CATEGORIES = "categories";
	private static String ARGS_STORE_ID = "store_id";
	private static String ARGS_STORE = "store";

	@BindView(R.id.storeNameTextView)
	TextView mStoreNameTextView;

	@BindView(R.id.storeDistanceTextView)
	TextView mStoreDistanceTextView;

	@BindView(R.id.productCategoryRecyclerView)
	RecyclerView mProductCategoryRecyclerView;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	private TextView badgeCountTextView;

	private ArrayList<ProductCategory> mProductCategories;
	private ProductCategoryRecyclerViewAdapter mProductCategoryRecyclerViewAdapter;
	private String mStoreId;
	private long badgeCount;
	private Store mStore;
	private CartActivityUseCase mCartActivityUseCase = new CartActivityUseCase();

	/**
	 * The store id travels twice: as a String made from store.id, which the adapter receives, and
	 * inside the Store object itself. Both the Store and the category list are read back with
	 * getSerializableExtra, so they must survive Java serialization.
	 */
	public static Intent newIntent(Context context, Store store, ArrayList<ProductCategory> productCategories) {
		Intent intent = new Intent(context, ProductCategoriesActivity.class);
		intent.putExtra(ARGS_STORE_ID, "" + store.id);
		intent.putExtra(ARGS_CATEGORIES, productCategories);
		intent.putExtra(ARGS_STORE, store);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order matters: getExtras fills mStore and mProductCategories, which initialize and
		// setCurrentStore then read. Without the extras from newIntent, mStore stays null and
		// setCurrentStore dereferences it.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getExtras();
		initialize();
		setCurrentStore(mStore);
	}

	private void getExtras() {
		if (getIntent().getExtras() != null) {
			mProductCategories = (ArrayList<ProductCategory>) getIntent().getSerializableExtra(ARGS_CATEGORIES);
			mStoreId = getIntent().getStringExtra(ARGS_STORE_ID);
			mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);
		}
	}

	public void setCurrentStore(Store currentStore) {
		mStoreNameTextView.setHint(currentStore.getName());
		// Sets hints, not text. The distance gets one decimal and Locale.US, so the separator is
		// always a dot; for example 3.14 becomes "3.1km away". A distance of exactly 0 gives an
		// empty hint.
		mStoreDistanceTextView.setHint(currentStore.distance != 0 ? String.format(Locale.US, "%.1f", currentStore.distance) + "km away" : "");
	}

	private void initialize() {
		mProductCategoryRecyclerViewAdapter = new ProductCategoryRecyclerViewAdapter(mContext, mStoreId, mProductCategories, mStore);
		DalveVikBase.setDefaultRecyclerView(mContext, mProductCategoryRecyclerView, mProductCategoryRecyclerViewAdapter);
		mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
		mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		inflateCart(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing and re-inflating on every prepare rebuilds the cart action view, so the badge
		// shows the latest badgeCount each time the menu is invalidated.
		menu.clear();
		inflateCart(menu);
		return true;
	}

	private void inflateCart(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_parent_categories, menu);

		MenuItem item = menu.findItem(R.id.cart);
		MenuItem itemSearch = menu.findItem(R.id.search);
		ViewGroup actionView = (ViewGroup) MenuItemCompat.getActionView(item);
		// Clicks anywhere on the cart action view reach onClick, which acts only on the id
		// badgeRelativeLayout, so the root of the cart layout must carry that id.
		actionView.setOnClickListener(this);

		itemSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				startActivity(AllProductsActivity.newIntent(mContext, mStore));
				return true;
			}
		});

		badgeCountTextView = actionView.findViewById(R.id.actionbar_notifcation_textview);
		GeneralUtils.updateBadgeHotCount(badgeCountTextView, badgeCount);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			case R.id.badgeRelativeLayout:
				// An empty cart only shows a toast; CartActivity opens only when at least one item
				// is counted.
				if (badgeCount == 0) {
					Toast.makeText(mContext, "Cart is empty. Add items to cart first.", Toast.LENGTH_SHORT).show();
				} else {
					startActivity(CartActivity.newIntent(mContext, mStore));
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the use case for the current total, which comes back through onGetTotalCartItems,
		// then requests a menu rebuild so that the badge shows the count.
		mCartActivityUseCase.getTotalCartItem(this);
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onGetCartListSucces(List<CartItem> cartItems) {
		// not used
	}

	@Override
	public void onAddToCartSuccess(String msg) {
		// not used
	}

	@Override
	public void onDeletefromCartSuccess(String msg) {
		// not used
	}

	@Override
	public void onGetTotalCartItems(long total) {
		// Only stores the count. The badge and the back-navigation check read it later, so a new
		// value appears after the next menu rebuild.
		badgeCount = total;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				showOrFinish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		showOrFinish();
	}

	private void showOrFinish() {
		if (badgeCount > 0) {
			showExitStoreDialog();
		} else {
			finish();
		}
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_product_categories;
	}

	/**
	 * Refreshing fetches nothing. It shows the spinner, waits 1000 ms on a Handler created in the
	 * callback, then hands the same mProductCategories from the intent back to the adapter.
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
					mSwipeRefreshLayout.setRefreshing(false);
					mProductCategoryRecyclerViewAdapter.changeData(mProductCategories);
				}
			}, 1000);
		}
	};

	private void showExitStoreDialog() {
		TwoButtonDialog twoButtonDialog = TwoButtonDialog.build(-1, "Are you sure?", "Going back will empty your cart, do you want to continue?", "CANCEL", "OK");
		twoButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
			@Override
			public void onPositiveButtonClicked() {
				// Confirming empties the whole cart before finishing, so the store is left either
				// with its cart cleared or not at all. Cancelling leaves the cart and the screen
				// as they are.
				CartActivityUseCase cartActivityUseCase = new CartActivityUseCase();
				cartActivityUseCase.emptyCart();
				finish();
			}
		});

		twoButtonDialog.setNegativeButtonListener(new CommonDialogFragment.NegativeButtonListener() {
			@Override
			public void onNegativeButtonClicked() {
			}
		});
		twoButtonDialog.show(getSupportFragmentManager(), TAG);
	}
}
