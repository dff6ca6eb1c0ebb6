/*
 * Shows one product for a chosen store and turns the shopper's picks into a cart entry. onCreate
 * reads the product id and store from the intent and asks ProductDetailsUseCase for the product.
 * onGetProductSuccess then runs initialize, which fills the header, preselects the cheapest size,
 * draws a size selector whose icons depend on the product icon, and builds the option and add-on
 * rows. Option and add-on choices come back through the dialog and view callbacks and are kept as
 * ProductDetailItem lists. Those lists feed both the running total and the CartItem handed to
 * CartActivityUseCase. Cart-count results refresh the toolbar badge through menu invalidation, and
 * a floating button hints that more content lies below the scroll view.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.customviews.ScrollViewExt;
import com.dalvevik.android.customviews.ScrollViewListener;
import com.dalvevik.android.dialogs.ProductOptionItemDialog;
import com.dalvevik.android.models.products.Add0nView;
import com.dalvevik.android.models.products.ProductFunction;
import com.dalvevik.android.models.products.ProductOptionsView;
import com.dalvevik.android.models.products.ProductSizeView;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.models.products.cart.CartItemAddOn;
import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.models.products.cart.CartItemSize;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.products.AddOn;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.ProductDetailItem;
import com.dalvevik.android.sdk.model.products.ProductOptionItems;
import com.dalvevik.android.sdk.model.products.ProductOptions;
import com.dalvevik.android.sdk.model.products.ProductSize;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.view.Sized;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.usecase.ProductDetailsUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.comparator.GlassSizeComparator;
import com.dalvevik.android.utils.comparator.HotCupSizeComparator;
import com.dalvevik.android.utils.comparator.ShotGlassSizeComparator;
import com.dalvevik.android.views.AddOnView;
import com.dalvevik.android.views.CartActivityView;
import com.dalvevik.android.views.ProductDetailsView;
import com.dalvevik.android.views.ProductOptionItemView;
import com.dalvevik.android.views.RefreshTokenView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ProductDetailsActivity extends BaseActivity implements ProductDetailsView,
        View.OnClickListener, ProductOptionItemView, AddOnView, CartActivityView, ScrollViewListener,
        ViewTreeObserver.OnGlobalLayoutListener, RefreshTokenView {

    /**
     * Log tag shared by every Log call here and also used as the fragment tag when the option
     * dialog is shown.
     */
    private static String TAG = ProductDetailsActivity.class.getSimpleName();
    /**
     * Intent extra keys written by newIntent and read back by getExtras; both sides must use the
     * same constants.
     */
    public static String ARGS_PRODUCT_ID = "ARGS_PRODUCT_ID";
    public static String ARGS_STORE = "ARGS_STORE";
    public static String ARGS_ISBESTSELLERCLICKED = "ARGS_ISBESTSELLERCLICKED";


    /**
     * Values compared case-insensitively against the product's icon field to choose which size
     * drawables to load; any other non-null value loads none.
     */
    public static String HOT_CUP = "HOT_CUP";
    public static String COLD_CUP = "COLD_CUP";
    public static String SHOT_GLASS = "SHOT_GLASS";

    @BindView(R.id.productImageImageView)
    ImageView mProductImageImageView;
    @BindView(R.id.productNameTextView)
    TextView mProductNameTextView;
    @BindView(R.id.productDescriptionTextView)
    TextView mProductDescriptionTextView;
    @BindView(R.id.productSizeSelectorLinearLayout)
    LinearLayout mProductSizeSelectorLinearLayout;
    @BindView(R.id.productRequiredOptionsSelectorLinearLayout)
    LinearLayout mProductRequiredOptionsSelectorLinearLayout;
    @BindView(R.id.productOptionalOptionsSelectorLinearLayout)
    LinearLayout mProductOptionalOptionsSelectorLinearLayout;
    @BindView(R.id.selectedSizeTextView)
    TextView mSelectedSizeTextView;
    @BindView(R.id.selectedSizePriceTextView)
    TextView mSelectedSizePriceTextView;
    @BindView(R.id.totalPriceTextView)
    TextView mTotalPriceTextView;
    @BindView(R.id.addToCartTextButton)
    Button mAddToCartTextButton;
    @BindView(R.id.favoriteImageView)
    ImageView mFavoriteImageView;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.storeNameTextView)
    TextView mStoreNameTextView;
    @BindView(R.id.storeDistanceTextView)
    TextView mStoreDistanceTextView;
    @BindView(R.id.addOnsLinearLayout)
    LinearLayout mAddOnsLinearLayout;
    @BindView(R.id.scrollView)
    ScrollViewExt mScrollView;
    @BindView(R.id.showMoreActionButton)
    FloatingActionButton mShowMoreActionButton;
    @BindView(R.id.chooseASizeTextView)
    TextView chooseASizeTextView;
    @BindView(R.id.icFoodIconIv)
    ImageView mIcFoodIconIv;
    /**
     * Cart badge text view, looked up again on every menu inflation because onPrepareOptionsMenu
     * rebuilds the menu.
     */
    private TextView badgeCountTextView;
    /**
     * Last cart total reported by onGetTotalCartItems; it drives both the badge text and whether
     * the cart can be opened.
     */
    private long badgeCount;

    ProductOptionItemDialog mProductOptionItemDialog;
    /**
     * Chosen option entries, one per option name, and chosen add-on entries with a positive
     * quantity. Both lists are replaced by fresh lists rather than edited in place, and
     * updateProductSizeViews empties them whenever the size changes.
     */
    private ArrayList<ProductDetailItem> mProductDetailItemsOptions = new ArrayList<>();
    private ArrayList<ProductDetailItem> mProductDetailItemsAdOns = new ArrayList<>();
    /**
     * Parallel to mProduct.productSizes.data by index once the sizes are sorted, so entry i is the
     * icon for size i; updateProductSizeViews relies on that alignment.
     */
    private ArrayList<Drawable> mProductSizeUnselectedDrawables;
    private ArrayList<Drawable> mProductSizeSelectedDrawables;
    /**
     * Size that drives the base price and the add-on list; initUI sets it to the cheapest size and
     * a tap on a size icon replaces it.
     */
    private ProductSize mSelectedProductSize;
    private String mIcon;
    private boolean mIsFavorite = false;
    /**
     * Recomputed from scratch by updateTotalPrice rather than adjusted incrementally.
     */
    private double mTotalPrice = 0;

    private int productId;
    private Store mStore;
    private Product mProduct;
    private ProductDetailsUseCase mProductDetailsUseCase = new ProductDetailsUseCase();
    private CartActivityUseCase mCartActivityUseCase = new CartActivityUseCase();

    /**
     * When true, leaving this screen opens the product categories screen instead of simply
     * finishing.
     */
    boolean mIsBestSellerClicked;

    /**
     * The store is read back with getSerializableExtra, so it travels in the intent as a
     * Serializable.
     */
    public static Intent newIntent(Context context, int productId, Store store, boolean isBestSellerClicked) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(ARGS_PRODUCT_ID, productId);
        intent.putExtra(ARGS_STORE, store);
        intent.putExtra(ARGS_ISBESTSELLERCLICKED, isBestSellerClicked);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras must run before setCurrentStore and the product request, because both use
        // mStore and onCreate reads mStore.id directly.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getExtras();
        setCurrentStore(mStore);

        // Created before the product request so the drawable lists exist when initialize fills
        // them from the async result.
        mProductSizeUnselectedDrawables = new ArrayList<>();
        mProductSizeSelectedDrawables = new ArrayList<>();

        // The product arrives later through onGetProductSuccess; no product fields are touched
        // until then.
        mProductDetailsUseCase.getProductDetails(mContext, this, productId, mStore.id);
        mAddToCartTextButton.setOnClickListener(this);
        mScrollView.setScrollViewListener(this);
        mShowMoreActionButton.setOnClickListener(this);
    }

    /**
     * Writes store name and distance as hints, not text, and does nothing for a null store.
     */
    public void setCurrentStore(Store currentStore) {
        if (currentStore != null) {
            mStoreNameTextView.setHint(currentStore.getName());
            // A distance of 0 shows nothing; otherwise it is rounded to one decimal with US
            // formatting, e.g. 1.26 becomes "1.3km away".
            mStoreDistanceTextView.setHint(currentStore.distance != 0
                    ? String.format(Locale.US, "%.1f", currentStore.distance) + "km away" : "");
        }
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            // Falls back to product id 1 when the extra is absent; the store stays null if the
            // intent carried no extras at all.
            productId = getIntent().getIntExtra(ARGS_PRODUCT_ID, 1);
            mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);
            mIsBestSellerClicked = getIntent().getBooleanExtra(ARGS_ISBESTSELLERCLICKED, false);
        }
    }

    /**
     * Order matters here: initUI sets mSelectedProductSize, and both the plate layout and
     * updateProductSizeViews read it.
     */
    private void initialize() {
        setTitle(mProduct.getName());
        mIsFavorite = mProduct.isFavorited();
        mIcon = mProduct.icon;

        Log.i(TAG, "initialize: " + mIcon);
        initUI();
        // For cup and glass icons this also rebuilds the options and add-ons, so the two calls
        // that follow run them a second time over freshly cleared layouts.
        initProductSizeDrawables(mIcon);
        initProductOptions();
        initAddOns();
    }

    /**
     * Registered by updateProductSizeViews and removed inside initFabAnimation, so it runs once
     * after each size-selector rebuild has been laid out.
     */
    @Override
    public void onGlobalLayout() {
        initFabAnimation(mScrollView);
    }

    /**
     * A null or "NONE" icon is treated as a plate item with no size selector; the named icons load
     * matching drawables and draw the selector.
     */
    public void initProductSizeDrawables(String mIcon) {
        if (mIcon == null || mIcon.equalsIgnoreCase("NONE")) {
            initProductSizeDrawablesForPlate();
        } else {
            if (mIcon.equalsIgnoreCase(HOT_CUP)) {
                initProductSizeDrawablesForCup();
            } else if (mIcon.equalsIgnoreCase(COLD_CUP)) {
                initProductSizeDrawablesForGlass();
            } else if (mIcon.equalsIgnoreCase(SHOT_GLASS)) {
                initProductSizeDrawablesForShotGlass();
            }

            // Draws the selector only when a drawable was loaded for every size; an icon matching
            // none of the three names, or a size abbreviation its icon lacks, leaves it undrawn.
            if (mProductSizeUnselectedDrawables.size() == mProduct.productSizes.data.size()) {
                updateProductSizeViews();
            }
        }

    }

    private void initUI() {
        // Uses the first media entry's url, or an empty string when the product has no media.
        DalveVikBase.loadImage(mContext,
                !mProduct.getProductMedia().isEmpty() ? mProduct.getProductMedia().get(0).url : "",
                mProductImageImageView);

        mProductNameTextView.setText(mProduct.getName());
        mProductDescriptionTextView.setText(mProduct.description);

        if (mProduct.productSizes.data.size() != 0) {
            // Sorts sizes by numeric price, ascending, by parsing each plu price string on every
            // comparison. For example, sizes priced 150, 120 and 135 order as 120, 135, 150, so
            // the 120 size is preselected.
            Collections.sort(mProduct.productSizes.data, new Comparator<ProductSize>() {
                @Override
                public int compare(ProductSize o1, ProductSize o2) {
                    // Sizes without a plu sort last, so a priced size is preselected.
                    if (o1.plu == null || o2.plu == null) return o1.plu == o2.plu ? 0 : o1.plu == null ? 1 : -1;
                    return (Double.parseDouble(o1.plu.data.price) > Double.parseDouble(o2.plu.data.price)) ? 1
                            : (Double.parseDouble(o1.plu.data.price) == Double.parseDouble(o2.plu.data.price)) ? 0 : -1;
                }
            });

            // The later icon-specific sort reorders the list but keeps this reference, so the
            // cheapest size stays selected even when it is no longer first.
            mSelectedProductSize = mProduct.productSizes.data.get(0);
            mSelectedSizeTextView.setText(mSelectedProductSize.name);
            // A size without a plu shows an empty price rather than failing.
            mSelectedSizePriceTextView.setText(
                    mSelectedProductSize.plu != null ?
                            DalveVikBase.toPesoFormat(Double.parseDouble(mSelectedProductSize.plu.data.price)) : "");

            // Sets the initial total to the base size price, since no options or add-ons have been
            // chosen yet.
            updateTotalPrice();
        }

        DalveVikBase.setTextViewFontSize(mContext);
        DalveVikBase.setTextViewFontSize(mContext, mProductNameTextView, 18);

        initFavoriteButton();
    }

    /**
     * The heart is shown only to logged-in users; its image reflects the favorite flag the server
     * returned with the product.
     */
    private void initFavoriteButton() {
        mFavoriteImageView.setImageResource(mIsFavorite ? R.drawable.img_heart_full : R.drawable.img_heart_outline);
        mFavoriteImageView.setVisibility(UserFunction.isLoggedIn(mContext) ? View.VISIBLE : View.GONE);
        mFavoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and the image flip are based on the state before the tap, so a product
                // not yet favorited shows "Added to favorites" and a full heart.
                if (!mIsFavorite) {
                    Toast.makeText(mContext, "Added to favorites", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Removed from favorites", Toast.LENGTH_SHORT).show();
                }
                mFavoriteImageView.setImageResource(mIsFavorite ? R.drawable.img_heart_outline : R.drawable.img_heart_full);
                // Receives the state before the tap, and only afterwards is the local flag
                // inverted.
                ProductFunction.favoriteProduct(mContext, ProductDetailsActivity.this, mStore.id, mIsFavorite, mProduct);
                mIsFavorite = !mIsFavorite;
            }
        });
    }

    /**
     * Orders the sizes with HotCupSizeComparator, then adds one gray and one colored drawable for
     * each S, R or M size. A size with any other abbreviation adds nothing, so the lists fall short
     * of the size list and initProductSizeDrawables draws no selector.
     */
    private void initProductSizeDrawablesForCup() {
        Comparator<Sized> comparator = new HotCupSizeComparator();
        Collections.sort(mProduct.productSizes.data, comparator);
        for (ProductSize productSize : mProduct.productSizes.data) {
            Log.i(ProductDetailsActivity.class.getSimpleName(), "initProductSizeDrawables: " + productSize.abbr);
            switch (productSize.abbr) {
                case "S":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.small_cup_gray)); //adds the gray images into the unselectedDrawables arraylist
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.small_cup));       //adds the selected images into the selectedDrawables arraylist
                    break;
                case "R":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.regular_cup_gray));
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.regular_cup));
                    break;
                case "M":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.medium_cup_gray));
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.medium_cup));
                    break;
            }
        }
    }

    /**
     * Cold-cup variant: sorts with GlassSizeComparator and maps R, M and L to the cold drawables,
     * with the same index alignment requirement.
     */
    private void initProductSizeDrawablesForGlass() {
        Comparator<Sized> comparator = new GlassSizeComparator();
        Collections.sort(mProduct.productSizes.data, comparator);
        for (ProductSize productSize : mProduct.productSizes.data) {
            switch (productSize.abbr) {
                case "R":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.regular_cold_gray)); //adds the gray images into the unselectedDrawables arraylist
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.regular_cold));       //adds the selected images into the selectedDrawables arraylist
                    break;
                case "M":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.medium_cold_gray));
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.medium_cold));
                    break;
                case "L":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.large_cold_gray));
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.large_cold));
                    break;
            }
        }
    }

    /**
     * Shot-glass variant: sorts with ShotGlassSizeComparator and maps only SNG and DBL.
     */
    private void initProductSizeDrawablesForShotGlass() {
        Comparator<Sized> comparator = new ShotGlassSizeComparator();
        Collections.sort(mProduct.productSizes.data, comparator);
        for (ProductSize productSize : mProduct.productSizes.data) {
            switch (productSize.abbr) {
                case "SNG":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.shotglass_single_gray)); //adds the gray images into the unselectedDrawables arraylist
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.shotglass_single_red));
                    break;
                case "DBL":
                    mProductSizeUnselectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.shotglass_double_gray));
                    mProductSizeSelectedDrawables.add(AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.shotglass_double_red));
                    break;
            }
        }
    }

    /**
     * Plate items have no size choice. The size labels are hidden, the preselected size's price is
     * left-aligned beside a food icon, and no selector is drawn.
     */
    private void initProductSizeDrawablesForPlate() {
        chooseASizeTextView.setVisibility(View.GONE);
        mSelectedSizeTextView.setVisibility(View.GONE);
        mSelectedSizePriceTextView.setText(
                mSelectedProductSize.plu != null ?
                        DalveVikBase.toPesoFormat(Double.parseDouble(mSelectedProductSize.plu.data.price)) : "");
        mSelectedSizePriceTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mIcFoodIconIv.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps in new empty lists, dropping every chosen option and add-on, since the add-ons belong
     * to a size.
     */
    private void resetAdOnsAndOptions() {
        mProductDetailItemsAdOns = new ArrayList<>();
        mProductDetailItemsOptions = new ArrayList<>();
    }

    /**
     * Rebuilds the whole size row on every selection. Each icon's click handler stores its size
     * and calls back into this method, which then refreshes the labels, options, add-ons and
     * total.
     */
    private void updateProductSizeViews() {
        if (mProduct.productSizes.data.size() != 0) {
            mProductSizeSelectorLinearLayout.removeAllViews();
            resetAdOnsAndOptions();

            for (int i = 0; i < mProduct.productSizes.data.size(); i++) {
                final ProductSize productSize = mProduct.productSizes.data.get(i);
                Drawable drawableToUse;
                Log.i(TAG, "updateProductSizeViews: " + productSize.abbr + " " + mSelectedProductSize.abbr);

                // Sizes are matched by abbreviation, ignoring case. Every listed abbreviation
                // takes the colored drawable at the same index, and an unlisted one falls to the
                // gray drawable even when selected.
                if (productSize.abbr.equalsIgnoreCase(mSelectedProductSize.abbr)) {
                    switch (mSelectedProductSize.abbr) {
                        case "S":
                            Log.d("PRODUCT SIZE", "S");
                            drawableToUse = mProductSizeSelectedDrawables.get(i);
                            break;
                        case "R":
                            Log.d("PRODUCT SIZE", "R");
                            drawableToUse = mProductSizeSelectedDrawables.get(i);
                            break;
                        case "M":
                            Log.d("PRODUCT SIZE", "M");
                            drawableToUse = mProductSizeSelectedDrawables.get(i);
                            break;
                        case "L":
                            Log.d("PRODUCT SIZE", "L");
                            drawableToUse = mProductSizeSelectedDrawables.get(i);
                            break;
                        case "SNG":
                            Log.d("PRODUCT SIZE", "SNG");
                            drawableToUse = mProductSizeSelectedDrawables.get(i);
                            break;
                        case "DBL":
                            Log.d("PRODUCT SIZE", "DBL");
                            drawableToUse = mProductSizeSelectedDrawables.get(i);
                            break;
                        default:
                            drawableToUse = mProductSizeUnselectedDrawables.get(i);
                            break;
                    }
                } else {
                    drawableToUse = mProductSizeUnselectedDrawables.get(i);
                }

                // setView is given the built view and its result is added. The click handler
                // captures this loop's size, which is why productSize is final.
                mProductSizeSelectorLinearLayout.addView(productSize.setView(ProductSizeView
                        .getView(mContext, drawableToUse, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mSelectedProductSize = productSize;
                                updateProductSizeViews();
                            }
                        })));
            }

            mSelectedSizeTextView.setText(mSelectedProductSize.name);
            mSelectedSizePriceTextView.setText(
                    mSelectedProductSize.plu != null ?
                            DalveVikBase.toPesoFormat(Double.parseDouble(mSelectedProductSize.plu.data.price)) : "");

            // Runs after resetAdOnsAndOptions, so single-item required options are recorded again
            // and the add-on rows are rebuilt for the new size before the total is recomputed.
            initProductOptions();
            initAddOns();
            updateTotalPrice();

            // Waits for the next layout pass so the FAB check sees the new content height.
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    /**
     * Shows the FAB only while the content is taller than the viewport and its bottom is still out
     * of view. For example, a viewport of 800 at scrollY 0 over a child of 1200 gives 800 < 1200,
     * so the button is shown.
     */
    private void initFabAnimation(ScrollViewExt scrollView) {
        Log.i(TAG, "initFabAnimation: " + (scrollView.getHeight() + scrollView.getScrollY()) + " " + scrollView.getChildAt(0).getHeight());
        if (GeneralUtils.isScrollViewScrollable(scrollView) &&
                ((scrollView.getHeight() + scrollView.getScrollY()) < scrollView.getChildAt(0).getHeight())) {
            mShowMoreActionButton.show();
        } else {
            mShowMoreActionButton.hide();
        }
        // Unregisters itself so the check runs once per registration instead of on every layout.
        mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private void initProductOptions() {
        updateRequiredProductOptions();
        updateOptionalProductOptions();
    }


    /**
     * Only COMBO products get option rows. Each required option with at least one item gets a row
     * that opens a dialog listing exactly its items.
     */
    private void updateRequiredProductOptions() {
        if (mProduct.type.equals("COMBO")) {
            mProductRequiredOptionsSelectorLinearLayout.removeAllViews();

            for (final ProductOptions productOptions : mProduct.options.data) {
                if (productOptions.is_required && !productOptions.items.data.isEmpty()) {
                    // A required option with a single item is recorded at once. Repeated rebuilds
                    // update that entry by name instead of adding a duplicate.
                    if (productOptions.items.data.size() == 1) {
                        initTotalPriceOptions(productOptions.name, productOptions.items.data.get(0).id,
                                productOptions.items.data.get(0).name,
                                productOptions.items.data.get(0).plu != null ?
                                        Double.parseDouble(productOptions.items.data.get(0).plu.data.price) : 0, true);
                    }
                    mProductRequiredOptionsSelectorLinearLayout.addView(productOptions.setView(ProductOptionsView.getView(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mProductOptionItemDialog = ProductOptionItemDialog.build(productOptions.name,
                                    productOptions.is_required, productOptions.items.data, ProductDetailsActivity.this);
                            mProductOptionItemDialog.show(getSupportFragmentManager(), TAG);
                        }
                    }, productOptions)));
                }
            }
        }

    }

    /**
     * Same as the required rows, but under a bold "Optional" header. The header is added even when
     * no optional option follows.
     */
    private void updateOptionalProductOptions() {
        if (mProduct.type.equals("COMBO")) {
            mProductOptionalOptionsSelectorLinearLayout.removeAllViews();
            TextView optionalTextView = new TextView(mContext);
            optionalTextView.setGravity(Gravity.LEFT);
            optionalTextView.setPadding(0, 40, 8, 40);
            optionalTextView.setTextSize(14);
            optionalTextView.setText("Optional");
            optionalTextView.setTypeface(null, Typeface.BOLD);
            mProductOptionalOptionsSelectorLinearLayout.addView(optionalTextView);

            for (final ProductOptions productOptions : mProduct.options.data) {
                if (!productOptions.is_required && !productOptions.items.data.isEmpty()) {
                    mProductOptionalOptionsSelectorLinearLayout.addView(productOptions.setView(ProductOptionsView.getView(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Puts a NONE item first in a fresh list so the shopper can clear an
                            // optional choice; the product's own item list is not modified.
                            ArrayList<ProductOptionItems> temp = new ArrayList<>();
                            temp.add(0, new ProductOptionItems(ProductOptions.NONE));
                            for (ProductOptionItems productOptionItems : productOptions.items.data) {
                                temp.add(productOptionItems);
                            }
                            mProductOptionItemDialog = ProductOptionItemDialog.build(productOptions.name,
                                    productOptions.is_required, temp, ProductDetailsActivity.this);
                            mProductOptionItemDialog.show(getSupportFragmentManager(), TAG);
                        }
                    }, productOptions)));
                }

            }
        }
    }

    /**
     * Called by the option dialog with the chosen item. The dialog is closed first, then every
     * option on the product is scanned.
     */
    @Override
    public void onClickOptionItem(String optionName, int optionItemNameId, String optionItemName, boolean isRequired) {
        dismissProductOptionItemDialog();

        ArrayList<ProductOptions> updatedProductOptions = new ArrayList<>();

        for (ProductOptions productOptions : mProduct.options.data) {
            // The option with the clicked name is first cleared and recorded at price 0, so a NONE
            // pick leaves a zero-cost or removed entry.
            if (optionName.equals(productOptions.name)) {
                productOptions.setSelectedProductOptionItem(null);
                initTotalPriceOptions(productOptions.name, optionItemNameId, optionItemName, 0, isRequired);
                Log.i(TAG, "onClickOptionItem: Clicked NONE");
            }
            for (ProductOptionItems productOptionItems : productOptions.items.data) {
                // The clicked item, in the clicked option only, becomes that option's selection
                // and is recorded with its plu price, or 0 without a plu.
                if (optionName.equals(productOptions.name) && productOptionItems.name.equals(optionItemName)) {
                    productOptions.setSelectedProductOptionItem(productOptionItems);
                    initTotalPriceOptions(productOptions.name, optionItemNameId, optionItemName,
                            productOptions.selectedProductOptionItem.plu != null ?
                                    Double.parseDouble(productOptions.selectedProductOptionItem.plu.data.price) : 0, isRequired);
                }
            }

            updatedProductOptions.add(productOptions);
        }
        // Writes the scanned options back so the rebuilt rows can show each option's current
        // selection.
        mProduct.setOptions(updatedProductOptions);

        updateRequiredProductOptions();
        updateOptionalProductOptions();

    }

    /**
     * Rebuilds the options list with one entry per option name. An existing entry is replaced in
     * place by a real choice, and dropped when the choice is "None". A new name is appended at the
     * end. For example, [Drink: Cola] plus Drink: Iced Tea gives [Drink: Iced Tea], and Drink:
     * None gives [].
     */
    private void initTotalPriceOptions(String itemName, int optionItemId, @Nullable String optionItem, double price, boolean isRequired) {
        ArrayList<ProductDetailItem> temp = new ArrayList<>();

        if (isExistOption(itemName)) {
            int i = 0;
            for (ProductDetailItem productDetailItem : mProductDetailItemsOptions) {
                // if optionItem was not none then update the previous optionItem selected
                if (itemName.equals(productDetailItem.getItemName()) && optionItem != null && !optionItem.equalsIgnoreCase("None")) {
                    temp.add(i, new ProductDetailItem(itemName, optionItemId, optionItem, price, isRequired));
                    Log.i(TAG, "initTotalPriceOptions: update triggered");
                    i++;
                }

                // if optionItem was  none, do not add previous to array list
                else if (itemName.equals(productDetailItem.getItemName()) && optionItem != null && optionItem.equalsIgnoreCase("None")) {

                } else {
                    temp.add(i, productDetailItem);
                    i++;
                }

            }

        } else {
            int i = 0;
            for (ProductDetailItem productDetailItem : mProductDetailItemsOptions) {
                temp.add(i, productDetailItem);
                i++;
            }
            temp.add(i, new ProductDetailItem(itemName, optionItemId, optionItem, price, isRequired));
        }

        // Always recomputes the total, though entries marked required add nothing to it.
        mProductDetailItemsOptions = temp;
        updateTotalPrice();
    }


    /**
     * Records or replaces the add-on entry for this name with its new price and quantity. It then
     * drops entries whose quantity is 0 or less, so lowering an add-on from 1 to 0 removes it.
     * Nothing is recorded when isRequired is true.
     */
    private void initTotalPriceAdOns(int addOnId, String itemName, double price, boolean isRequired, int qty) {
        if (!isRequired) {

            ArrayList<ProductDetailItem> temp = new ArrayList<>();

            if (isExistAdOns(itemName)) {
                int i = 0;
                for (ProductDetailItem productDetailItem : mProductDetailItemsAdOns) {
                    if (itemName.equals(productDetailItem.getItemName())) {

                        temp.add(i, new ProductDetailItem(itemName, addOnId, null, price, qty));
                        i++;
                    } else {
                        temp.add(i, productDetailItem);
                        i++;
                    }

                }
            } else {
                int i = 0;
                for (ProductDetailItem productDetailItem : mProductDetailItemsAdOns) {
                    temp.add(i, productDetailItem);
                    i++;
                }

                temp.add(i, new ProductDetailItem(itemName, addOnId, null, price, qty));
            }

            mProductDetailItemsAdOns = cleanProductDetailItemArrayList(temp);
            updateTotalPrice();
        }
    }

    /**
     * Returns a new list keeping only entries with a quantity above 0; the input list is left
     * unchanged.
     */
    private ArrayList<ProductDetailItem> cleanProductDetailItemArrayList(ArrayList<ProductDetailItem> productDetailItems) {
        ArrayList<ProductDetailItem> temp = new ArrayList<>();
        for (ProductDetailItem productDetailItem : productDetailItems) {
            if (productDetailItem.getQty() > 0) {
                temp.add(productDetailItem);
            }
        }
        return temp;
    }

    /**
     * Total equals the selected size's plu price, plus non-required option prices, plus each
     * add-on's price as stored, with quantity not applied here. For example, size 120, an optional
     * extra at 20 and one add-on at 15 give 155.
     */
    private void updateTotalPrice() {
        mTotalPrice = 0;

        mTotalPrice += mSelectedProductSize.plu != null ? Double.parseDouble(mSelectedProductSize.plu.data.price) : 0;

        for (ProductDetailItem productDetailItem : mProductDetailItemsOptions) {
            if (!productDetailItem.isRequired()) {
                Log.i(TAG, "ProductDetailItemsOptions: " + productDetailItem.getItemName() + " " + productDetailItem.getOptionItem() + " " + productDetailItem.getPrice());
                mTotalPrice += productDetailItem.getPrice();
            }
        }

        for (ProductDetailItem productDetailItem : mProductDetailItemsAdOns) {
            Log.i(TAG, "ProductDetailItemsAdOns: " + productDetailItem.getItemName() + " " + productDetailItem.getOptionItem() + " " + productDetailItem.getPrice());
            mTotalPrice += productDetailItem.getPrice();
        }
        mTotalPriceTextView.setText(DalveVikBase.toPesoFormat(mTotalPrice));
    }

    /**
     * Returns the product's required options, or an empty list when the product has no options
     * object.
     */
    private List<ProductOptions> requiredOptions() {
        List<ProductOptions> list;
        if (mProduct.options != null) {
            list = new ArrayList<>();
            for (ProductOptions productOptions : mProduct.options.data) {
                if (productOptions.is_required) {
                    list.add(productOptions);
                }
            }
        } else {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * Adds nothing when no size is selected. Otherwise it checks every required option first and
     * only builds the cart item when all of them have a recorded choice.
     */
    private void prepareAndAddToCart() {
        if (mSelectedProductSize != null) {
            List<String> listOfRequired = new ArrayList<>();

            for (ProductOptions productOptions : requiredOptions()) {
                boolean isFound = false;
                for (ProductOptionItems productOptionItems : productOptions.items.data) {
                    for (ProductDetailItem productDetailItem : mProductDetailItemsOptions) {
                        // An option counts as answered when one of its item names equals the
                        // option item recorded for this option.
                        if (productOptions.name.equals(productDetailItem.getItemName())
                                && productOptionItems.name.equals(productDetailItem.getOptionItem())) {
                            isFound = true;
                        }
                    }
                }

                if (!isFound) {
                    listOfRequired.add(productOptions.name);
                }

            }

            if (!listOfRequired.isEmpty()) {

                // Joins the missing option names with ", " after the first one, e.g. Drink and
                // Side give "Drink, Side is/are required".
                String temp = "";
                for (int i = 0; i < listOfRequired.size(); i++) {
                    if (listOfRequired.indexOf(listOfRequired.get(i)) == 0) {
                        temp += listOfRequired.get(i);
                    } else {
                        temp += ", " + listOfRequired.get(i);
                    }
                }
                Toast.makeText(mContext, temp + " is/are required", Toast.LENGTH_SHORT).show();
            } else {
                CartItem cartItem = new CartItem();
                cartItem.setProductId(mProduct.id);
                cartItem.setCartItemName(mProductNameTextView.getText().toString());

                // Add-ons are attached to the cart size, not to the cart item directly, carrying
                // each entry's id, name, price and quantity.
                RealmList<CartItemAddOn> addOns = new RealmList<>();
                for (ProductDetailItem productDetailItem : mProductDetailItemsAdOns) {
                    addOns.add(new CartItemAddOn(productDetailItem.getId(), productDetailItem.getItemName(), productDetailItem.getPrice(), productDetailItem.getQty()));
                }

                cartItem.setCartItemSize(new CartItemSize(mSelectedProductSize.id, mSelectedProductSize.name,
                        mSelectedProductSize.plu != null ? Double.parseDouble(mSelectedProductSize.plu.data.price) : 0, addOns));


                // Every recorded option, required or not, is copied to the cart with its required
                // flag.
                RealmList<CartItemOptionItem> optionItems = new RealmList<>();
                for (ProductDetailItem productDetailItem : mProductDetailItemsOptions) {
                    Log.i(TAG, "prepareAndAddToCart: " + productDetailItem.getItemName() + " " + productDetailItem.getOptionItem() + " " + productDetailItem.getPrice() + " ");
                    optionItems.add(new CartItemOptionItem(productDetailItem.getId(), productDetailItem.getOptionItem(), productDetailItem.getPrice(), productDetailItem.isRequired()));
                }

                cartItem.setCartOptionItem(optionItems);
                // Starts the id at 0; any later id assignment happens in the use case.
                cartItem.setId(0L);

                // Passes this activity as the view, so the result arrives in onAddToCartSuccess or
                // onError.
                mCartActivityUseCase.AddItemToCart(cartItem, this);
            }
        }
    }

    @Override
    public void onGetCartListSucces(List<CartItem> cartItems) {

    }

    @Override
    public void onDeletefromCartSuccess(String msg) {

    }

    /**
     * Calls onResume to re-request the cart count and rebuild the badge, then confirms with a
     * snackbar whose action is handled by onClick.
     */
    @Override
    public void onAddToCartSuccess(String msg) {
        onResume();
        showSnackbar(mContainer, msg, "Okay", this);
    }

    /**
     * Only stores the count; the badge shows it once onPrepareOptionsMenu runs again.
     */
    @Override
    public void onGetTotalCartItems(long total) {
        badgeCount = total;
    }


    /**
     * Returns true when an option entry with this exact option name is already recorded.
     */
    private boolean isExistOption(String itemName) {
        for (ProductDetailItem productDetailItem : mProductDetailItemsOptions) {
            if (itemName.equals(productDetailItem.getItemName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when an add-on entry with this exact add-on name is already recorded.
     */
    private boolean isExistAdOns(String itemName) {
        for (ProductDetailItem productDetailItem : mProductDetailItemsAdOns) {
            if (itemName.equals(productDetailItem.getItemName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Safe to call before any dialog has been shown, since a null dialog is skipped.
     */
    public void dismissProductOptionItemDialog() {
        if (mProductOptionItemDialog != null) {
            mProductOptionItemDialog.dismiss();
        }
    }

    /**
     * Clears the add-on area in both cases. The bold "Add-on" header and one row per add-on are
     * drawn only when the selected size has add-ons, and each row reports back through
     * onAdOnClick.
     */
    private void initAddOns() {
        if (mSelectedProductSize.addOns.data.isEmpty()) {
            mAddOnsLinearLayout.removeAllViews();
        } else {
            mAddOnsLinearLayout.removeAllViews();

            TextView optionalTextView = new TextView(mContext);
            optionalTextView.setPadding(0, 40, 8, 40);
            optionalTextView.setGravity(Gravity.LEFT);
            optionalTextView.setTextSize(14);
            optionalTextView.setText("Add-on");
            optionalTextView.setTypeface(null, Typeface.BOLD);
            mAddOnsLinearLayout.addView(optionalTextView);

            for (final AddOn addOn : mSelectedProductSize.addOns.data) {
                mAddOnsLinearLayout.addView(addOn.setView(Add0nView
                        .getView(mContext, this, addOn)));
            }

        }
    }

    /**
     * Add-ons picked here are always passed as not required, so they always update the add-on list
     * and the total.
     */
    @Override
    public void onAdOnClick(int addOnId, String addOnName, double price, int qty) {
        initTotalPriceAdOns(addOnId, addOnName, price, false, qty);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_product_details;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        inflateCart(menu);
        return true;
    }


    /**
     * Clearing first keeps the cart item from being inflated twice when the menu is invalidated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        inflateCart(menu);
        return true;
    }

    /**
     * Uses the cart item's action view for both the click target and the badge, and paints the
     * badge from the current badgeCount.
     */
    private void inflateCart(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        final MenuItem item = menu.findItem(R.id.cart);

        ViewGroup actionView = (ViewGroup) MenuItemCompat.getActionView(item);
        actionView.setOnClickListener(this);

        badgeCountTextView = actionView.findViewById(R.id.actionbar_notifcation_textview);
        GeneralUtils.updateBadgeHotCount(badgeCountTextView, badgeCount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.badgeRelativeLayout:
                // An empty cart shows a toast instead of opening the cart screen.
                if (badgeCount == 0) {
                    Toast.makeText(mContext, "Cart is empty. Add items to cart first.", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(CartActivity.newIntent(mContext, mStore));
                }
                break;
            case R.id.addToCartTextButton:
                prepareAndAddToCart();
                break;
            case R.id.showMoreActionButton:
                // Jumps to the bottom of the details; onScrollChanged then hides the button once
                // the bottom is reached.
                mScrollView.fullScroll(View.FOCUS_DOWN);
                break;
        }
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {
        Log.i(TAG, "onScrollChanged: " + (scrollView.getHeight() + y) + " " + scrollView.getHeight());
        // Hides the button when the scroll offset equals GeneralUtils.getScrollViewHeight for this
        // view, and shows it at any other offset.
        if (y == GeneralUtils.getScrollViewHeight(scrollView)) {
            mShowMoreActionButton.hide();
        } else {
            mShowMoreActionButton.show();
        }
    }

    /**
     * Re-requests the cart count and invalidates the menu, so the badge is rebuilt on every return
     * to this screen and after each add.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCartActivityUseCase.getTotalCartItem(this);
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Runs the same exit logic as Back, then still passes the item to the base class.
                checkFallback();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call the base method; checkFallback always finishes this activity itself.
     */
    @Override
    public void onBackPressed() {
        checkFallback();
    }

    /**
     * Best-seller entries go back through a fresh categories screen for the same store before this
     * one finishes.
     */
    private void checkFallback() {
        if (mIsBestSellerClicked) {
            startActivity(ProductCategoriesActivity.newIntent(mContext, mStore, mStore.getParenProductList()));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onError(@Nullable String tag, String error) {
        // An error tagged "401" forces a logout; any other error is shown as a toast.
        if ("401".equals(tag)) {
            UserFunction.forcedLogout(mContext);
        } else {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes the cart count by running onResume again.
     */
    @Override
    public void onRefreshTokenSuccess(String msg) {
        onResume();
    }

    /**
     * Entry point once the product loads. It stores the product and builds the whole screen from
     * it.
     */
    @Override
    public void onGetProductSuccess(Product product) {
        mProduct = product;
        initialize();
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }
}
