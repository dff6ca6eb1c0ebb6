/*
 * Shows the user's order history as a list grouped under date headers, newest day first, with
 * pull-to-refresh. Loading starts only after the list's first global layout. At that point a
 * one-shot layout listener fires the ready callback, which binds the fragment to the transaction
 * use case and starts a refresh. The use case reports back through the OrderHistoryView methods.
 * On success the orders are reshaped into a flat list of date strings, each followed by that day's
 * orders, and handed to a fresh adapter.
 */
package com.dalvevik.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.OrderHistoryRecyclerViewAdapter;
import com.dalvevik.android.callback.RecyclerViewReadyCallback;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.usecase.TransactionHistoryUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.views.OrderHistoryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class OrderHistoryFragment extends Fragment implements OrderHistoryView,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.orderHistoryRecyclerView) RecyclerView mOrderHistoryRecyclerView;
  @BindView(R.id.progressLinearLayoutt) LinearLayout mProgressLinearLayout;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;

  private Unbinder mUnbinder;
  private OrderHistoryRecyclerViewAdapter mOrderHistoryRecyclerViewAdapter;

  /**
   * Created with the fragment and kept across view recreations. It is bound to this fragment only
   * while a view exists.
   */
  private TransactionHistoryUseCase mTransactionHistoryUseCase = new TransactionHistoryUseCase();

  public OrderHistoryFragment() {
    // Required empty public constructor
  }

  public static OrderHistoryFragment newInstance() {
    Bundle args = new Bundle();
    OrderHistoryFragment fragment = new OrderHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Runs once per view creation, from the layout listener below. bindView must come before
   * initializeWidgets, because its onRefresh immediately asks the use case for orders.
   */
  private RecyclerViewReadyCallback recyclerViewReadyCallback =
      new RecyclerViewReadyCallback() {
        @Override
        public void onLayoutReady() {
          mTransactionHistoryUseCase.bindView(OrderHistoryFragment.this);
          initializeWidgets();
        }
      };

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_order_history, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mUnbinder = ButterKnife.bind(this, view);


    // Defers the first load until the RecyclerView has been laid out. The listener removes itself
    // after its first call, so later layout passes never start another load.
    mOrderHistoryRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (recyclerViewReadyCallback != null) {
              recyclerViewReadyCallback.onLayoutReady();
            }

            mOrderHistoryRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
  }

  @Override
  public void onError(@Nullable String tag, String error) {
    // Stops the spinner that onRefresh turned on, whether the load came from a swipe or from the
    // first load.
    mSwipeRefreshLayout.setRefreshing(false);
    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLoading() {
    // INVISIBLE keeps the list's space in the layout while the progress panel is shown.
    mOrderHistoryRecyclerView.setVisibility(View.INVISIBLE);
    mProgressLinearLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    mOrderHistoryRecyclerView.setVisibility(View.VISIBLE);
    mProgressLinearLayout.setVisibility(View.GONE);
  }

  @Override
  public void onGetOrderHistorySuccess(ArrayList<OrderHistory> orderHistory) {
    mSwipeRefreshLayout.setRefreshing(false);
    Log.i("onGetOrder", "onGetOrderHistorySuccess: " + ModelUtil.toJsonString(orderHistory));

    //Sort by order date
    String[] temp = new String[orderHistory.size()];
    // Gives each order a display date and a 12-hour display time. It also records the display date
    // in temp, one slot per order, so temp repeats a day once for each order on it.
    int x = 0;
    for (OrderHistory orderHistoryItem: orderHistory) {
      orderHistoryItem.setDisplay_date(GeneralUtils.convertToWordDateFormat(orderHistoryItem.getServe_date()));
      orderHistoryItem.setDisplay_time(GeneralUtils.convert24hourTo12Hour(orderHistoryItem.getServe_time()));

      temp[x] = GeneralUtils.convertToWordDateFormat(orderHistoryItem.getServe_date());
      x++;
    }

    //Remove duplicates
    HashSet<String> set = new HashSet<String>(Arrays.asList(temp));
    // The set keeps one string per distinct day, in no fixed order; the date sort below sets the
    // order.
    temp = set.toArray(new String[0]);

    //Convert temp to date
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
    // Parses each distinct day back into a Date with the same pattern the headers use, so days
    // sort by time rather than alphabetically. A string that fails to parse leaves its slot null.
    Date[] arrayOfDates = new Date[temp.length];
    for(int i=0; i<temp.length; i++){
      try {
        arrayOfDates[i] = sdf.parse(temp[i]);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    //Sort Date
    temp = new String[arrayOfDates.length];
    // Arrays.asList is backed by arrayOfDates, so sorting the list reorders the array itself. The
    // comparator swaps its arguments to put the newest day first.
    Collections.sort(Arrays.asList(arrayOfDates), new Comparator<Date>() {
      public int compare(Date o1, Date o2) {
        return o2.compareTo(o1);
      }
    });

    //Convert Date to String
    for(int i=0; i<temp.length; i++){
      // Headers are re-formatted from the sorted Dates. An order joins a header only when its
      // display_date equals this string exactly.
      temp[i] = sdf.format(arrayOfDates[i]);
    }

    //update arraylist
    List<Object> mObjects = new ArrayList<>();
    // Builds the mixed list the adapter reads: a String header for each day, followed by that
    // day's orders. For example, two orders on one day and one on an earlier day give header,
    // order, order, header, order.
    for (int i = 0; i < temp.length; i++){
      mObjects.add(temp[i]);

      List<OrderHistory> sameDates = new ArrayList<OrderHistory>();
      for (OrderHistory history: orderHistory){
        if (temp[i].equals(history.getDisplay_date())){
          sameDates.add(history);
        }
      }

      // Within a day, converts each display time back to 24-hour form and parses it as HH:mm, then
      // puts the latest first. For example, 9:30 PM (21:30) comes before 8:15 AM (08:15). If
      // either time fails to parse, it falls back to comparing the display strings in reverse.
      Collections.sort(sameDates, new Comparator<OrderHistory>() {
        public int compare(OrderHistory o1, OrderHistory o2) {
          int comparison;
          try {
            Date userDate1 = new SimpleDateFormat("HH:mm").parse(GeneralUtils.convert12hourTo24Hour(o1.getDisplay_time()));
            Date userDate2 = new SimpleDateFormat("HH:mm").parse(GeneralUtils.convert12hourTo24Hour(o2.getDisplay_time()));
            comparison = userDate2.compareTo(userDate1);
          } catch (ParseException e) {
            comparison = o2.getDisplay_time().compareTo(o1.getDisplay_time());
          }
          return comparison;
        }
      });


      for (OrderHistory history: sameDates){
        mObjects.add(history);
      }
    }

    initAdapter(mObjects);
  }

  private void initAdapter(List<Object> objectList) {
    // Every successful load builds a new adapter from the full list, replacing the previous one.
    mOrderHistoryRecyclerViewAdapter = new OrderHistoryRecyclerViewAdapter(getActivity(), objectList);
    DalveVikBase.setDefaultRecyclerView(getActivity(), mOrderHistoryRecyclerView, mOrderHistoryRecyclerViewAdapter);
  }

  private void initializeWidgets() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    onRefresh();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds the use case and clears the bound views, so late callbacks cannot reach a destroyed
    // view.
    mTransactionHistoryUseCase.unbindView();
    mUnbinder.unbind();
  }

  @Override
  public void onRefresh() {
    // Turns the spinner on for both swipes and the first load; onError or onGetOrderHistorySuccess
    // turns it off.
    mSwipeRefreshLayout.setRefreshing(true);
    mTransactionHistoryUseCase.getOrder(getActivity());
  }
}
