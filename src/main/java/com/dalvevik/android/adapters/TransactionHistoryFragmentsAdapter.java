/*
 * Supplies a pager with a fixed count of two pages. Position 0 gets a new OrderHistoryFragment and
 * any other position gets a new PointsHistoryFragment, so in practice only 0 and 1 are requested.
 */
package com.dalvevik.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvevik.android.fragments.OrderHistoryFragment;
import com.dalvevik.android.fragments.PointsHistoryFragment;

public class TransactionHistoryFragmentsAdapter extends FragmentStatePagerAdapter {


    public TransactionHistoryFragmentsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return (position == 0) ? OrderHistoryFragment.newInstance() : PointsHistoryFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

}
