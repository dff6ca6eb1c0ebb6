/*
 * Shows a wallet's transaction history as one list that mixes date header strings with ledger
 * entries, and draws each entry with a layout chosen by its transaction type and reference type.
 * getItemViewType maps each item to a type number, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder picks an init method by holder class. That init method parses
 * the entry's reference JSON into a model and fills the row. Most rows open a detail dialog
 * through the hosting TransactionHistoryActivity, and order rows start OrderHistoryDetailsActivity
 * instead.
 */
package com.dalvevik.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevik.android.R;
import com.dalvevik.android.activities.OrderHistoryDetailsActivity;
import com.dalvevik.android.activities.TransactionHistoryActivity;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.sdk.model.stores.StorePurchase;
import com.dalvevik.android.sdk.model.stores.StoreTopup;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.model.user.WalletAdjusment;
import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;
import com.dalvevik.android.sdk.model.wallet.WalletPurchaseOrder;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ModelUtil;

import java.util.List;

public class PointsHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These type numbers are shared by getItemViewType and onCreateViewHolder and must stay
     * distinct. None may equal -100, which marks unmatched ledger entries. They are instance
     * fields, not constants, so every adapter carries its own copy.
     */
    private int VIEW_TYPE_DATE                      = 0;
    private int VIEW_TYPE_REBATE_ORDER              = 1;
    private int VIEW_TYPE_REBATE_STORE_PURCHASE     = 2;
    private int VIEW_TYPE_GIFT                      = 3;
    private int VIEW_TYPE_ADJUSTMENT_ORDER          = 4;
    private int VIEW_TYPE_ADJUSTMENT_WALLET_ADJUSMENT = 5;
    private int VIEW_TYPE_PESOPAY_TOP_UP            = 6;
    private int VIEW_TYPE_STORE_TOP_UP              = 7;
    private int VIEW_TYPE_PAYNAMICS_TOP_UP          = 8;
    private int VIEW_TYPE_STORE_PURCHASE            = 9;

    /**
     * Held by reference, not copied: positions index straight into this list, so a caller that
     * changes it must notify the adapter before the next layout.
     */
    List<Object> mItems;
    /**
     * Used to start activities, and cast to TransactionHistoryActivity when a dialog row is
     * tapped, so it must be that activity for those taps to work.
     */
    Context      mContext;

    public PointsHistoryRecyclerViewAdapter(Context context, List<Object> items) {
        this.mItems = items;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a WalletLedgerEntry, such as a date header String, gets the date
        // type. For a ledger entry the checks run top to bottom and the first match wins, all
        // case-insensitively. For example, transaction type "rebate" with reference type
        // Figaro\Models\StorePurchase (one backslash at runtime, since the source doubles each
        // one) yields 2, while "REBATE" with any other reference type falls through to -100.
        Object item = mItems.get(position);

        // A ledger entry needs a non-null transaction type. An entry whose type is REBATE or
        // ADJUSTMENT also needs a non-null reference type, because equalsIgnoreCase is called on
        // both.
        if ( item instanceof WalletLedgerEntry) {
            if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("REBATE") && (((WalletLedgerEntry) item).getReference_type().equalsIgnoreCase("Figaro\\Models\\Order"))) {
                return VIEW_TYPE_REBATE_ORDER;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("REBATE") && (((WalletLedgerEntry) item).getReference_type().equalsIgnoreCase("Figaro\\Models\\StorePurchase"))) {
                return VIEW_TYPE_REBATE_STORE_PURCHASE;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("GIFT")) {
                return VIEW_TYPE_GIFT;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("ADJUSTMENT") && (((WalletLedgerEntry) item).getReference_type().equalsIgnoreCase("Figaro\\Models\\Order"))) {
                return VIEW_TYPE_ADJUSTMENT_ORDER;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("ADJUSTMENT") && (((WalletLedgerEntry) item).getReference_type().equalsIgnoreCase("Figaro\\Models\\WalletAdjustment"))) {
                return VIEW_TYPE_ADJUSTMENT_WALLET_ADJUSMENT;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("PESOPAY_TOP_UP")) {
                return VIEW_TYPE_PESOPAY_TOP_UP;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("PAYNAMICS_TOP_UP")) {
                return VIEW_TYPE_PAYNAMICS_TOP_UP;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("STORE_TOP_UP")) {
                return VIEW_TYPE_STORE_TOP_UP;
            } else if ((((WalletLedgerEntry) item).getTransaction_type()).equalsIgnoreCase("STORE_PURCHASE")) {
                return VIEW_TYPE_STORE_PURCHASE;
            } else {
                // Unmatched ledger entries return -100. onCreateViewHolder then builds a date
                // holder, which onBindViewHolder leaves blank for them.
                return -100;
            }
        } else {
            return VIEW_TYPE_DATE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Every branch inflates with attachToRoot false because RecyclerView adds the item view
        // itself. Both store purchase types share layout_store_purchase and differ only in holder
        // class, and that class is what onBindViewHolder dispatches on.
        if (viewType == VIEW_TYPE_REBATE_ORDER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_points_rebate, parent, false);
            viewHolder = new RebateTruOrderViewHolder(view);
            // Each holder is marked non-recyclable, so RecyclerView does not return it to its
            // pool. Every bind therefore starts from a freshly inflated row with no text or click
            // listener left by another entry, and rows that scroll off screen are inflated again
            // later.
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_REBATE_STORE_PURCHASE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_store_purchase, parent, false);
            viewHolder = new RebateTruStorePurchaseViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_STORE_PURCHASE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_store_purchase, parent, false);
            viewHolder = new StorePurchaseViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_GIFT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_points_gift, parent, false);
            viewHolder = new GiftViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_ADJUSTMENT_WALLET_ADJUSMENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_points_adjusment, parent, false);
            viewHolder = new AdjusmentWalletViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_ADJUSTMENT_ORDER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_adjusment_tru_order, parent, false);
            viewHolder = new AdjusmentOrderViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_PESOPAY_TOP_UP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_points_pesopay_top_up, parent, false);
            viewHolder = new PesoPayTopupViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_PAYNAMICS_TOP_UP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_points_paynamics_top_up, parent, false);
            viewHolder = new PaynamicsTopupViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else if (viewType == VIEW_TYPE_STORE_TOP_UP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_points_store_top_up, parent, false);
            viewHolder = new StoreTopupViewHolder(view);
            viewHolder.setIsRecyclable(false);
        } else {
            // Reached for type 0 (date headers) and also for -100 or any other unknown number, so
            // every position gets some holder.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_date, parent, false);
            viewHolder = new MyDateViewHolder(view);
            viewHolder.setIsRecyclable(false);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Object object = mItems.get(position);

        // Dispatches on the holder's class rather than the view type. The two agree because
        // onCreateViewHolder chose the holder from getItemViewType for this same position. The
        // casts to WalletLedgerEntry rely on that, since only ledger entries get non-date holders.
        if (holder instanceof RebateTruOrderViewHolder) {
            initRebateTruOrder((RebateTruOrderViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof RebateTruStorePurchaseViewHolder) {
            initRebateTruStorePurchase((RebateTruStorePurchaseViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof StorePurchaseViewHolder) {
            initStorePurchase((StorePurchaseViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof AdjusmentWalletViewHolder) {
            initAdjusmentWallet((AdjusmentWalletViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof AdjusmentOrderViewHolder) {
            initAdjusmentOrder((AdjusmentOrderViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof GiftViewHolder) {
            initGift((GiftViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof PesoPayTopupViewHolder) {
            initPesoPayTopup((PesoPayTopupViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof PaynamicsTopupViewHolder) {
            initPaynamicsTopup((PaynamicsTopupViewHolder) holder, (WalletLedgerEntry) object);
        } else if (holder instanceof StoreTopupViewHolder) {
            initStoreTopup((StoreTopupViewHolder) holder, (WalletLedgerEntry) object);
        } else if (object instanceof String) {
            // Only header items are Strings; an unmatched ledger entry keeps its blank row.
            initDateView((MyDateViewHolder) holder, (String) object);
        }
    }

    private void initRebateTruOrder(final RebateTruOrderViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {
        // Parses the entry's reference (through toString) into an OrderHistory once, at bind time,
        // and the listener captures that object, so a tap opens the order as it was when bound.
        final OrderHistory orderHistory = ModelUtil.fromJson(OrderHistory.class, walletLedgerEntry.getReference().toString());

        // The amount is a string parsed with Double.parseDouble before formatting: "25.50" becomes
        // 25.5, and a non-numeric amount throws NumberFormatException during binding.
        myViewHolder.pointsEarnedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        // The time is set as a hint rather than text, as in every row here, so the TextView shows
        // it only while its text stays empty.
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(OrderHistoryDetailsActivity.newIntent(mContext, orderHistory));
            }
        });
    }

    private void initRebateTruStorePurchase(final RebateTruStorePurchaseViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {
        // The store purchase parsed from the reference must carry a store, because its name is
        // read both for the message and for the row.
        final StorePurchase storePurchase = ModelUtil.fromJson(StorePurchase.class, walletLedgerEntry.getReference().toString());

        // Built once at bind time and captured by the listener. It joins three lines separated by
        // newlines: formatted points, store name and O.R. number.
        final String msg =
                "Points earned: " +
                GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())) +
                        "\nStore name: " +
                storePurchase.getStore().getName() +
                        "\nO.R. number: " +
                storePurchase.getOr_number();

        // A fixed title is what tells this row apart from a plain store order, which uses the same
        // layout.
        myViewHolder.titleStorePurchaseTextView.setText("Store Rebate");
        myViewHolder.storeNameStorePurchaseTextView.setText(storePurchase.getStore().getName());
        myViewHolder.pointsEarnedStorePurchaseTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        // mContext is cast only at tap time, so a context other than TransactionHistoryActivity
        // fails with ClassCastException when the row is tapped, not when it is bound.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransactionHistoryActivity) mContext).showInfoDialog("Store Rebate", msg);
            }
        });
    }

    private void initStorePurchase(final StorePurchaseViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {
        final StorePurchase storePurchase = ModelUtil.fromJson(StorePurchase.class, walletLedgerEntry.getReference().toString());

        // Unlike the rebate row, the dialog reports the purchase's own amount from StorePurchase.
        // The row text below still shows the ledger entry's amount, so the two figures can differ.
        final String msg =
                "Order amount: " +
                        GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(storePurchase.getAmount())) +
                        "\nStore name: " +
                        storePurchase.getStore().getName() +
                        "\nO.R. number: " +
                        storePurchase.getOr_number();

        // Same layout as the rebate row; only this title, the dialog title and the amount in the
        // message differ.
        myViewHolder.titleStorePurchaseTextView.setText("Store Order");
        myViewHolder.storeNameStorePurchaseTextView.setText(storePurchase.getStore().getName());
        myViewHolder.pointsEarnedStorePurchaseTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransactionHistoryActivity) mContext).showInfoDialog("Store Order", msg);
            }
        });
    }

    /**
     * Gift rows get no click listener, and because holders are never recycled, no listener from
     * another row can be left here.
     */
    private void initGift(final GiftViewHolder myViewHolder, WalletLedgerEntry walletLedgerEntry) {

        Wallet wallet = ModelUtil.fromJson(Wallet.class, walletLedgerEntry.getReference().toString());

        // A posting type of CREDIT, in any letter case, reads as received from the other wallet.
        // Any other value, DEBIT included, reads as sent to it. The text spans two lines: "From :"
        // or "To :" followed by the owner, then the wallet number. A null posting type throws
        // here.
        myViewHolder.fromTextView.setText(
                walletLedgerEntry.getPosting_type().equalsIgnoreCase("CREDIT")  ?
                "From :" + wallet.getOwner() + "\n" + wallet.getNumber() :
                "To :" + wallet.getOwner() + "\n" + wallet.getNumber()
        );

        myViewHolder.pointsEarnedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));
    }

    private void initAdjusmentWallet(final AdjusmentWalletViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {
        final WalletAdjusment walletAdjusment = ModelUtil.fromJson(WalletAdjusment.class, walletLedgerEntry.getReference().toString());

        // Joins the formatted ledger amount and the adjustment's remarks on two lines. Null
        // remarks are concatenated as the text null, by Java string rules.
        final String msg =
                "Adjusted: " +
                        GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())) +
                        "\nRemarks: " +
                        walletAdjusment.getRemarks();

        // This row has no details view, so the whole row is the tap target for the dialog.
        myViewHolder.adjustedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransactionHistoryActivity) mContext).showInfoDialog("Adjusment", msg);
            }
        });
    }

    private void initAdjusmentOrder(final AdjusmentOrderViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {
        final OrderHistory orderHistory = ModelUtil.fromJson(OrderHistory.class, walletLedgerEntry.getReference().toString());

        // Shows the order's points_earned from the parsed OrderHistory, not the ledger entry's
        // amount as the rebate order row does. That string is also parsed with Double.parseDouble
        // and must be numeric.
        myViewHolder.pointsEarnedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(orderHistory.getPoints_earned())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        // A tap opens the same order details screen as a rebate order row, with the order parsed
        // at bind time.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(OrderHistoryDetailsActivity.newIntent(mContext, orderHistory));
            }
        });
    }

    private void initPesoPayTopup(final PesoPayTopupViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {

        // PesoPay and Paynamics top-ups parse the same WalletPurchaseOrder shape and read its
        // public fields directly. Each builds a four-line message of payment method, invoice
        // number, reference number and formatted amount.
        final WalletPurchaseOrder walletPurchaseOrder = ModelUtil.fromJson(WalletPurchaseOrder.class, walletLedgerEntry.getReference().toString());

        final String msg =
                "Payment method: " +
                        walletPurchaseOrder.paymentMethod +
                        "\nInvoice number: " +
                        walletPurchaseOrder.invoiceNo +
                        "\nReference number: " +
                        walletPurchaseOrder.referenceNo +
                        "\nTransaction amount: " +
                        GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount()));

        myViewHolder.pointsEarnedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransactionHistoryActivity) mContext).showInfoDialog("Pesopay Top-Up", msg);
            }
        });
    }

    /**
     * Mirrors initPesoPayTopup except for the holder parameter and the dialog title.
     */
    private void initPaynamicsTopup(final PaynamicsTopupViewHolder paynamicsTopupViewHolder, final WalletLedgerEntry walletLedgerEntry) {

        final WalletPurchaseOrder walletPurchaseOrder = ModelUtil.fromJson(WalletPurchaseOrder.class, walletLedgerEntry.getReference().toString());

        final String msg =
                "Payment method: " +
                walletPurchaseOrder.paymentMethod +
                "\nInvoice number: " +
                walletPurchaseOrder.invoiceNo +
                "\nReference number: " +
                walletPurchaseOrder.referenceNo +
                "\nTransaction amount: " +
                GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount()));

        paynamicsTopupViewHolder.pointsEarnedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        paynamicsTopupViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        paynamicsTopupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransactionHistoryActivity) mContext).showInfoDialog("Paynamics Top-Up", msg);
            }
        });
    }

    private void initStoreTopup(final StoreTopupViewHolder myViewHolder, final WalletLedgerEntry walletLedgerEntry) {
        // The store top-up parsed from the reference must have a store, because the branch name is
        // read from it.
        StoreTopup storeTopup = ModelUtil.fromJson(StoreTopup.class, walletLedgerEntry.getReference().toString());


        // The payment method is fixed text here rather than a field of the parsed StoreTopup.
        final String msg =
                "Amount: " +
                        GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())) +
                        "\nPayment method: Over the counter" +
                        "\nBranch Name: " +
                        storeTopup.getStore().getName();

        myViewHolder.pointsEarnedTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(Double.parseDouble(walletLedgerEntry.getAmount())));
        myViewHolder.timeTextView.setHint(GeneralUtils.convertDateWithTimeToTime(walletLedgerEntry.getCreated_at().date));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransactionHistoryActivity) mContext).showInfoDialog("Store Top-Up", msg);
            }
        });
    }

    private void initDateView(MyDateViewHolder myDateViewHolder, String dateString) {
        // Today's date from getDateString is passed through convertToWordDateFormat and compared
        // with equals. The header reads Today only on an exact, case-sensitive match; any other
        // header shows its own string unchanged.
        myDateViewHolder.dateTextView.setHint(GeneralUtils.convertToWordDateFormat(GeneralUtils.getDateString()).equals(dateString) ? "Today" : dateString);
    }

    @Override
    public int getItemCount() {
        // Counts headers and ledger entries alike, since both take positions in the one list.
        return mItems.size();
    }

    public static class MyDateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTextView)
        TextView dateTextView;

        public MyDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from layout_points_rebate, which must contain all three ids or construction throws.
     */
    public static class RebateTruOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pointsEarnedTextView)
        TextView pointsEarnedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public RebateTruOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has the same fields and layout as StorePurchaseViewHolder. Being a separate class is what
     * lets onBindViewHolder route rebates and plain purchases to different init methods.
     */
    public static class RebateTruStorePurchaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleStorePurchaseTextView)
        TextView titleStorePurchaseTextView;

        @BindView(R.id.pointsEarnedStorePurchaseTextView)
        TextView pointsEarnedStorePurchaseTextView;

        @BindView(R.id.storeNameStorePurchaseTextView)
        TextView storeNameStorePurchaseTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public RebateTruStorePurchaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class StorePurchaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleStorePurchaseTextView)
        TextView titleStorePurchaseTextView;

        @BindView(R.id.pointsEarnedStorePurchaseTextView)
        TextView pointsEarnedStorePurchaseTextView;

        @BindView(R.id.storeNameStorePurchaseTextView)
        TextView storeNameStorePurchaseTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public StorePurchaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from layout_points_gift, and unlike most rows it has no viewDetails field.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fromTextView)
        TextView fromTextView;

        @BindView(R.id.pointsEarnedTextView)
        TextView pointsEarnedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declared as an inner class, unlike most holders here, so each instance keeps a reference to
     * its adapter and needs one to be created, as in onCreateViewHolder.
     */
    public class AdjusmentWalletViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adjustedTextView)
        TextView adjustedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        public AdjusmentWalletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Also an inner class, bound from layout_adjusment_tru_order.
     */
    public class AdjusmentOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pointsEarnedTextView)
        TextView pointsEarnedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public AdjusmentOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class PesoPayTopupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pointsEarnedTextView)
        TextView pointsEarnedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public PesoPayTopupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from layout_points_store_top_up, which must also provide storeTextView.
     */
    public static class StoreTopupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.storeTextView)
        TextView storeTextView;

        @BindView(R.id.pointsEarnedTextView)
        TextView pointsEarnedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public StoreTopupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from layout_points_paynamics_top_up, with the same three fields as the PesoPay holder.
     */
    public static class PaynamicsTopupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pointsEarnedTextView)
        TextView pointsEarnedTextView;

        @BindView(R.id.timeTextView)
        TextView timeTextView;

        @BindView(R.id.viewDetails)
        TextView viewDetails;

        public PaynamicsTopupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
