/*
 * Shows one store's product subcategories as tabs over a swipeable pager, with the store's name
 * and distance shown above them. onCreate reads the store id, category id and store object from
 * the arguments. onViewCreated binds the views, wires the pager listeners, shows the store and
 * joins the event bus. onActivityCreated binds the use case to this fragment as its view and
 * requests the subcategories with their products. The loading, finished and error callbacks then
 * update the screen, and onFinishedLoading builds the pages and tab titles. An update event
 * repeats the same request, and onDestroyView releases the use case, the views and the bus in
 * turn.
 */
package com.dalvevik.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.R;
import com.dalvevik.android.adapters.ProductCategoriesAdapter;
import com.dalvevik.android.eventbus.GlobalBus;
import com.dalvevik.android.eventbus.events.ProductActivityEvents;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.utils.UiUtils;
import com.dalvevik.android.usecase.ProductListUseCase;
import com.dalvevik.android.utils.pager.SimpleViewPager;
import com.dalvevik.android.views.ProductSubCategoriesWithProductsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends Fragment implements ViewPager.OnPageChangeListener
        , SimpleViewPager.OnPageSelectedListener, ProductSubCategoriesWithProductsView {
    private static final String TAG = ProductsFragment.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back by getExtras; the two must use the same
     * keys or the fields stay null.
     */
    private static String ARG_STORE_ID = "store_id";
    private static String ARG_STORE = "store";
    private static String ARG_CATEGORY_ID = "category_id";
    /**
     * These fields are set by ButterKnife in onViewCreated and set back to null in onDestroyView,
     * so they are only usable while the view exists.
     */
    @BindView(R.id.products_viewpager) SimpleViewPager viewPager;
    @BindView(R.id.category_tab) TabLayout tabLayout;
    @BindView(R.id.product_progress) View progressBar;
    @BindView(R.id.product_container) View container;
    @BindView(R.id.product_error) TextView errorTextView;
    @BindView(R.id.storeNameTextView) TextView mStoreNameTextView;
    @BindView(R.id.storeDistanceTextView) TextView mStoreDistanceTextView;
    private Unbinder mUnbinder;
    private String mStoreId;
    private String mCategoryId;
    private Store mStore;
    /**
     * Null until the first onFinishedLoading, then replaced by each later load.
     */
    private List<ProductSubCategory> categories;
    /**
     * Created once per fragment instance and kept across view recreation; only its bound view
     * changes, through bindView and unbindView.
     */
    ProductListUseCase mProductListUseCase = new ProductListUseCase();


    public ProductsFragment() {
        // Required empty public constructor
    }


    /**
     * The store goes in as a Serializable, so it must be Serializable and it comes back from the
     * bundle when the fragment is restored.
     */
    public static Fragment newInstance(String store_id, String category_id, Store store) {
        Fragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STORE_ID, store_id);
        args.putString(ARG_CATEGORY_ID, category_id);
        args.putSerializable(ARG_STORE, store);

        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before the bus registration in onViewCreated, so an update
        // event never queries with a null store or category id.
        getExtras();
    }

    /**
     * Without arguments all three fields keep their current values, which are null on a new
     * instance.
     */
    public void getExtras() {
        if(getArguments() != null) {
            mStoreId = getArguments().getString(ARG_STORE_ID);
            mCategoryId = getArguments().getString(ARG_CATEGORY_ID);
            mStore = (Store) getArguments().getSerializable(ARG_STORE);
        }
    }


    /**
     * Fills hints rather than text. A distance of 0 counts as unknown and gives an empty hint;
     * 12.0 gives "12.0km away", and Locale.US keeps the decimal point whatever the device locale
     * is.
     */
    public void setCurrentStore(Store currentStore) {
        mStoreNameTextView.setHint(currentStore.getName() != null ? currentStore.getName() : "");
        mStoreDistanceTextView.setHint(currentStore.distance != 0 ? String.format(Locale.US, "%.1f", currentStore.distance)
                + "km away" : "");
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        viewPager.addOnPageChangeListener(this);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // The OnPageSelectedListener callback, the no-argument onPageSelected, does nothing here.
        viewPager.setListener(this);
        setCurrentStore(mStore);
        // Registered with each new view, as onDestroyView unregisters it.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is bound to the use case before the request so the results have a view to
        // reach; by this point onViewCreated has bound the fields.
        mProductListUseCase.bindView(this);
        mProductListUseCase.getSubProductCategoriesWithProducts(getContext(), mStoreId, mCategoryId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The use case is unbound before the view fields are nulled by mUnbinder.
        mProductListUseCase.unbindView();
        mUnbinder.unbind();
        // The bus registration made in onViewCreated is removed here, so a fragment kept without
        // its view gets no events until its view is recreated.
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Tab i is taken to belong to categories.get(i). When getTabAt returns null, the inflated view
     * is dropped. Only the selected tab's title is set to black here; the rest keep the layout's
     * color until onPageSelected runs.
     */
    private void setupTabCustomViews(List<ProductSubCategory> categories) {
        for (int i = 0; i < categories.size(); i++) {
            ProductSubCategory category = categories.get(i);
            // Inflated with no parent, because the tab becomes the view's parent through
            // setCustomView.
            View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.tab_item_category, null);
            TextView txtTitle = view.findViewById(R.id.title);
            txtTitle.setText(category.name);
            TabLayout.Tab item = tabLayout.getTabAt(i);
            if(tabLayout.getSelectedTabPosition() == i) {
                txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
            if(item != null) {
                item.setCustomView(view);
            }
        }
    }


    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Recolors every tab on each selection. For example, with three tabs and position 1, tab 1
     * turns black and tabs 0 and 2 take color_tab_text_normal.
     */
    @Override public void onPageSelected(int position) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if(position == i) {
                TabLayout.Tab item = tabLayout.getTabAt(i);
                View view = item.getCustomView();
                TextView textView = view.findViewById(R.id.title);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            } else {
                TabLayout.Tab item = tabLayout.getTabAt(i);
                View view = item.getCustomView();
                TextView textView = view.findViewById(R.id.title);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_tab_text_normal));
            }
        }
    }


    @Override public void onPageScrollStateChanged(int state) {
        if(categories == null) {

        }


    }

    @Override public void onPageSelected() {
    }

    /**
     * The tag is ignored; only the message is shown in a dialog.
     */
    @Override public void onError(@Nullable String tag, String error) {
        UiUtils.showAlertDialog(getContext(), error);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to container.
        return inflater.inflate(R.layout.fragment_products, container, false);
    }

    /**
     * Each load builds a new adapter, so an update rebuilds every page and tab. The adapter gets
     * the child fragment manager, so the pages it creates belong to this fragment.
     */
    @Override public void onFinishedLoading(ArrayList<ProductSubCategory> t) {
        categories = t;
        ProductCategoriesAdapter adapter = new ProductCategoriesAdapter(getChildFragmentManager(), categories, mStore);
        viewPager.setAdapter(adapter);
        // Must come before setupTabCustomViews, because it creates the tabs from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        setupTabCustomViews(categories);
    }



    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    /**
     * The null check makes a call after onDestroyView, when the fields have been cleared, do
     * nothing.
     */
    @Override public void hideLoading() {
        if (progressBar != null && container != null) {
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered, which is between
     * onViewCreated and onDestroyView. Only an event whose isUpdate is true reloads, using the
     * same store and category ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void updateProducts(ProductActivityEvents.Update updateEvent) {
        if(updateEvent.isUpdate()) {
            mProductListUseCase.getSubProductCategoriesWithProducts(getContext(), mStoreId, mCategoryId);
        }
    }
}
