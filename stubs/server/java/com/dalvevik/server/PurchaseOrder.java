/*
 * Backend stand-in for tests and local runs (stubs/server): one wallet top-up bought through a
 * payment gateway (Paynamics, PesoPay or PayPal).
 */
package com.dalvevik.server;

import java.math.BigDecimal;

/**
 * The gateways are billing services, so the server never marks an order paid: it stays PENDING
 * (or turns CANCELLED or FAILED). Only test code, standing in for a gateway's confirmation, calls
 * {@code setStatus("PAID")}, which credits the wallet once.
 */
public final class PurchaseOrder {

    static final String PENDING = "PENDING";
    static final String PAID = "PAID";
    static final String FAILED = "FAILED";
    static final String CANCELLED = "CANCELLED";

    private final Backend mBackend;
    final int mId;
    final int mUserId;
    /** "paynamics", "pesopay" or "paypal". */
    final String mProvider;
    final String mPaymentMethod;
    final String mInvoiceNo;
    final String mReferenceNo;
    /** Paid in pesos and credited as as many points. */
    final BigDecimal mTotalPoints;
    /** Secret in the payment page's URL, which the app's WebView loads without the API token. */
    final String mPageToken;
    String mStatus = PENDING;
    boolean mCredited;

    PurchaseOrder(Backend backend, int id, int userId, String provider, String paymentMethod, String invoiceNo,
                  String referenceNo, BigDecimal amount, String pageToken) {
        mBackend = backend;
        mId = id;
        mUserId = userId;
        mProvider = provider;
        mPaymentMethod = paymentMethod;
        mInvoiceNo = invoiceNo;
        mReferenceNo = referenceNo;
        mTotalPoints = amount;
        mPageToken = pageToken;
    }

    public BigDecimal getTotalPoints() {
        return mTotalPoints;
    }

    public String getStatus() {
        synchronized (mBackend) {
            return mStatus;
        }
    }

    /** Sets PENDING, PAID, FAILED or CANCELLED; the first PAID credits the points to the wallet. */
    public void setStatus(String status) {
        mBackend.setStatus(this, status);
    }
}
