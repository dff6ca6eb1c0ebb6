/*
 * Wires RewardsActivity's three view fields and two click handlers to views found under a root
 * view, and undoes this in unbind. Each click passes through Butter Knife's
 * DebouncingOnClickListener before it calls onContinueClicked or displayInfo. unbind works only
 * once: it clears target first and throws IllegalStateException on a second call.
 */
package com.dalvevik.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevik.android.R;

public class RewardsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect repeat calls.
     */
    private RewardsActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View continueButtonView;
    private View infoImageView;

    @UiThread
    public RewardsActivity_ViewBinding(RewardsActivity target) {
        // The window's decor view is used as the search root, so views are looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardsActivity_ViewBinding(RewardsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the view is missing or has the
        // wrong type.
        target.mAmountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'mAmountEditText'", EditText.class);
        target.mPaymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.paymentMethodTextView, "field 'mPaymentMethodTextView'", TextView.class);
        target.mPointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'mPointsTextView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rewardsContinueButton, "method 'onContinueClicked'");
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.infoImageView, "method 'displayInfo'");
        infoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.displayInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardsActivity target = this.target;
        // Clearing target before the other fields means a second unbind throws here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAmountEditText = null;
        target.mPaymentMethodTextView = null;
        target.mPointsTextView = null;

        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        infoImageView.setOnClickListener(null);
        infoImageView = null;
    }
}
