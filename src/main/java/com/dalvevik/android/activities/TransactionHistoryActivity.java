/*
 * Hosts a two-tab screen, Orders and Points, on a SimpleViewPager fed by
 * TransactionHistoryFragmentsAdapter, with a TabLayout kept in step with the pager. onCreate first
 * shows a progress dialog that a Handler hides after two seconds on a fixed timer. It then calls
 * init, which attaches the adapter, links the tabs and applies the titles, in that order. The back
 * button and the up arrow both finish the activity.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.view.MenuItem;

import butterknife.BindView;

import com.dalvevik.android.R;
import com.dalvevik.android.adapters.TransactionHistoryFragmentsAdapter;
import com.dalvevik.android.dialogs.MessageDialogFragment;
import com.dalvevik.android.utils.pager.SimpleViewPager;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryActivity extends BaseActivity {

    private static String TAG = TransactionHistoryActivity.class.getSimpleName();
    /**
     * Tab titles applied by index, so their order must match the page order the adapter returns:
     * index 0 is Orders and index 1 is Points.
     */
    private List<String> mTabsTitles = new ArrayList<>();

    @BindView(R.id.transaction_history_viewpager)
    SimpleViewPager mTransactionHistoryViewpager;
    @BindView(R.id.transaction_history_tab)
    TabLayout mTransactionHistoryTab;

    public static Intent newIntent(Context context) {
        return new Intent(context, TransactionHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showLoading();
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_history;
    }

    private void init() {

        setTitle("Transaction History");
        // Clearing first keeps the list at two entries even if init runs more than once.
        mTabsTitles.clear();
        mTabsTitles.add("Orders");
        mTabsTitles.add("Points");

        TransactionHistoryFragmentsAdapter transactionHistoryFragmentsAdapter = new TransactionHistoryFragmentsAdapter(getSupportFragmentManager());
        mTransactionHistoryViewpager.setAdapter(transactionHistoryFragmentsAdapter);

        mTransactionHistoryTab.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager creates one tab per adapter page, so it must run after setAdapter and
        // before setupTabCustomViews, which reads those tabs back.
        mTransactionHistoryTab.setupWithViewPager(mTransactionHistoryViewpager);

        setupTabCustomViews(mTabsTitles);


    }

    /**
     * Writes each title onto the tab at the same index. getTabAt returns null for an index with no
     * tab, so the adapter must supply at least as many pages as there are titles.
     */
    private void setupTabCustomViews(List<String> tabsTitles) {
        for (int i = 0; i < tabsTitles.size(); i++) {
            String title = tabsTitles.get(i);
            TabLayout.Tab item = mTransactionHistoryTab.getTabAt(i);
            item.setText(title);
        }
    }

    /**
     * Shows a MessageDialogFragment on the support fragment manager, tagged with the class name.
     */
    public void showInfoDialog(String title, String msg) {
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(title, msg);
        messageDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    public void showLoading() {
        showProgressDialog("Processing your request...");
        // The Handler binds to the looper of the thread that creates it, here the main thread in
        // onCreate. It hides the dialog 2000 ms later whether or not any data has loaded.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideProgressDialog();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling the default back handling.
        finish();
    }
}
