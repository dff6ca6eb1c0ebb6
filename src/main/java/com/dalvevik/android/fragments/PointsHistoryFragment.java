/*
 * Shows the wallet points ledger as a list grouped under date headers, newest day first, with
 * pull-to-refresh. The ledger use case is bound and the first load started directly from
 * onViewCreated, with no wait for layout. Results come back through the WalletLedgerView methods.
 * On success, each entry's creation timestamp is split into a display date and a 12-hour time. The
 * entries are then reshaped into date strings, each followed by that day's entries, and handed to
 * a new adapter.
 */
package com.dalvevik.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.adapters.PointsHistoryRecyclerViewAdapter;
import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;
import com.dalvevik.android.usecase.WalletLedgerUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.WalletLedgerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class PointsHistoryFragment extends Fragment implements WalletLedgerView,
    SwipeRefreshLayout.OnRefreshListener{

  private static String TAG = PointsHistoryFragment.class.getSimpleName();

  @BindView(R.id.walletLedgerRecyclerView) RecyclerView mWalletLedgerRecyclerView;
  @BindView(R.id.progressLinearLayoutt) LinearLayout mProgressLinearLayout;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;

  private Unbinder mUnbinder;

  private PointsHistoryRecyclerViewAdapter mPointsHistoryRecyclerViewAdapter;

  /**
   * Kept for the fragment's whole lifetime. It is bound to this fragment from onViewCreated until
   * onDestroyView.
   */
  private WalletLedgerUseCase mWalletLedgerUseCase = new WalletLedgerUseCase();

  public PointsHistoryFragment() {
    // Required empty public constructor
  }

  public static PointsHistoryFragment newInstance() {
    Bundle args = new Bundle();
    PointsHistoryFragment fragment = new PointsHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_points_history, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mUnbinder = ButterKnife.bind(this, view);

    // Binding must come before initializeWidgets, because its onRefresh immediately requests the
    // points history.
    mWalletLedgerUseCase.bindView(this);
    initializeWidgets();
  }

  @Override
  public void onError(@Nullable String tag, String error) {
    mSwipeRefreshLayout.setRefreshing(false);
    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLoading() {
    // GONE takes the list out of the layout while the progress panel is shown.
    mWalletLedgerRecyclerView.setVisibility(View.GONE);
    mProgressLinearLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    mWalletLedgerRecyclerView.setVisibility(View.VISIBLE);
    mProgressLinearLayout.setVisibility(View.GONE);
  }



  @Override
  public void onGetWalletLedgerSuccess(List<WalletLedgerEntry> walletLedgerEntryList) {
    mSwipeRefreshLayout.setRefreshing(false);
    //Sort by date
    String[] temp = new String[walletLedgerEntryList.size()];
    int x = 0;
    // Derives a display date and a 12-hour time from the created_at date string. Each entry's
    // display date also goes into temp, so a day repeats once per entry.
    for (WalletLedgerEntry walletLedgerEntry: walletLedgerEntryList) {
      walletLedgerEntry.setDisplay_date(GeneralUtils.convertDateWithTimeToDisplayDate(walletLedgerEntry.getCreated_at().date));
      walletLedgerEntry.setDisplay_time(GeneralUtils.convert24hourTo12Hour(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date)));

      temp[x] = GeneralUtils.convertDateWithTimeToDisplayDate(walletLedgerEntry.getCreated_at().date);
      x++;
    }

    //Remove duplicates
    HashSet<String> set = new HashSet<String>(Arrays.asList(temp));
    // Keeps one string per distinct day, in set order; the date sort below fixes the order.
    temp = set.toArray(new String[0]);

    //Convert temp to date
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
    // Parses each day back into a Date with the header pattern, so days sort chronologically. An
    // unparsable string leaves a null slot.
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
    // Sorting the list view of arrayOfDates reorders the array in place. The reversed arguments
    // put the newest day first.
    Collections.sort(Arrays.asList(arrayOfDates), new Comparator<Date>() {
      public int compare(Date o1, Date o2) {
        return o2.compareTo(o1);
      }
    });

    //Convert Date to String
    for(int i=0; i<temp.length; i++){
      // Headers are re-formatted from the sorted dates. An entry joins a header only if its
      // display_date matches this string exactly.
      temp[i] = sdf.format(arrayOfDates[i]);
    }

    //update arraylist
    List<Object> mObjects = new ArrayList<>();
    // Emits a header followed by that day's entries, for each day. For example, three entries over
    // two days become header, entry, entry, header, entry.
    for (int i = 0; i < temp.length; i++){
      mObjects.add(temp[i]);

      List<WalletLedgerEntry> sameDates = new ArrayList<WalletLedgerEntry>();
      for (WalletLedgerEntry walletLedgerEntry: walletLedgerEntryList){
        if (temp[i].equals(walletLedgerEntry.getDisplay_date())){
          sameDates.add(walletLedgerEntry);
        }
      }

      // Orders a day's entries by time of day, latest first. It takes the time from created_at,
      // converts 12-hour to 24-hour and parses the result as HH:mm. If parsing fails, it compares
      // the display_time strings in reverse instead.
      Collections.sort(sameDates, new Comparator<WalletLedgerEntry>() {
        public int compare(WalletLedgerEntry o1, WalletLedgerEntry o2) {
          int comparison;
          try {
            Date userDate1 = new SimpleDateFormat("HH:mm").parse(GeneralUtils.convert12hourTo24Hour(GeneralUtils.convertDateWithTimeToTime(o1.getCreated_at().date)));
            Date userDate2 = new SimpleDateFormat("HH:mm").parse(GeneralUtils.convert12hourTo24Hour(GeneralUtils.convertDateWithTimeToTime(o2.getCreated_at().date)));
            comparison = userDate2.compareTo(userDate1);
          } catch (ParseException e) {
            comparison = o2.getDisplay_time().compareTo(o1.getDisplay_time());
          }
          return comparison;
        }
      });


      for (WalletLedgerEntry walletLedgerEntry: sameDates){
        mObjects.add(walletLedgerEntry);
      }
    }

    initAdapter(mObjects);
  }

  private void initAdapter(List<Object> objectList) {
    // Each success replaces the adapter with a new one built from the full list.
    mPointsHistoryRecyclerViewAdapter = new PointsHistoryRecyclerViewAdapter(getActivity(), objectList);
    DalveVikBase.setDefaultRecyclerView(getActivity(), mWalletLedgerRecyclerView, mPointsHistoryRecyclerViewAdapter);
  }

  private void initializeWidgets() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    onRefresh();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs on every view teardown. The use case field survives, so the next onViewCreated binds it
    // again.
    mWalletLedgerUseCase.unbindView();
    mUnbinder.unbind();
  }

  @Override
  public void onRefresh() {
    // The spinner turned on here is turned off by onError or onGetWalletLedgerSuccess.
    mSwipeRefreshLayout.setRefreshing(true);
    mWalletLedgerUseCase.getPointsHistory(getActivity());
  }
}
