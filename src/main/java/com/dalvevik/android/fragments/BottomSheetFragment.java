/*
 * A bottom-sheet checkout form that gathers the order type, pickup date and time, coupon code,
 * remarks and terms acceptance, then posts the cart as a JSON order. The calls run in this order:
 * build() stores the price, cart and store as arguments, onCreate reads them and attaches this
 * fragment to both use cases, and setupDialog inflates and binds the views. When the sheet shows,
 * it is expanded, its views are set up and the wallet balance is requested. The order button sends
 * the user to rewards when the balance is not enough; otherwise it validates the form, asks for
 * confirmation and posts the order through CheckOutUseCase, which answers through the view
 * callbacks below.
 */
package com.dalvevik.android.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.CartActivity;
import com.dalvevik.android.activities.OrderAcceptedActivity;
import com.dalvevik.android.activities.RewardsActivity;
import com.dalvevik.android.dialogs.CommonDialogFragment;
import com.dalvevik.android.dialogs.MyOptionDialog;
import com.dalvevik.android.dialogs.SimpleTwoButtonDialog;
import com.dalvevik.android.dialogs.SingleButtonDialog;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.models.products.cart.CartItemAddOn;
import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.base.Meta;
import com.dalvevik.android.sdk.model.order.PostOrder;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreHour;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.model.view.Option;
import com.dalvevik.android.usecase.CheckOutUseCase;
import com.dalvevik.android.usecase.PointsUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.CheckUseCaseView;
import com.dalvevik.android.views.MyOptionDialogView;
import com.dalvevik.android.views.PointsUseCaseView;
import com.dalvevik.android.views.RefreshTokenView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment implements
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,
    PointsUseCaseView, RefreshTokenView, MyOptionDialogView, CheckUseCaseView {
  /**
   * Used both as the log tag and as the fragment-manager tag for every dialog this sheet opens.
   */
  static final String TAG = BottomSheetFragment.class.getSimpleName();

  /**
   * Argument keys shared by build() when writing and getExtras() when reading; the two must match.
   */
  static final String PRICE = "PRICE";
  static final String CARTITEMS = "CARTITEMS";
  static final String STORE = "STORE";

  @BindView(R.id.couponCodeEditText)
  AppCompatEditText mCouponCodeEditText;
  @BindView(R.id.orderAheadEditText)
  EditText mOrderAheadEditText;
  @BindView(R.id.pickUpLocationEditText)
  EditText mPickUpLocationEditText;
  @BindView(R.id.pickUpDateEditText)
  EditText mPickUpDateEditText;
  @BindView(R.id.pickUpTimeEditText)
  EditText mPickUpTimeEditText;
  @BindView(R.id.figaroPointsTextView)
  TextView mFigaroPointsTextView;
  @BindView(R.id.remarksEditText)
  EditText mRemarksEditText;
  @BindView(R.id.totalPriceTextView)
  TextView mTotalPriceTextView;
  @BindView(R.id.orderNowButton)
  Button mOrderNowButton;
  @BindView(R.id.progressBar)
  ProgressBar mProgressBar;
  @BindView(R.id.termsOfUseCheckBox)
  CheckBox mTermsOfUseCheckBox;
  @BindView(R.id.layout_points)
  LinearLayout mLayout_points;

  /**
   * Both pickers are created anew each time their field is tapped, so these hold only the last one
   * shown.
   */
  private DatePickerDialog mDatePickerDialog;
  private TimePickerDialog mTimePickerDialog;

  /**
   * Order total from the arguments. Zero makes validation report an empty cart, and the wallet
   * balance is compared against it.
   */
  private double mTotalPrice;
  /**
   * Stays null until onGetFigaroPoints delivers the wallet; while it is null the order button does
   * nothing and its label is not changed.
   */
  private Wallet mWallet;
  private Store mCurrentStore;
  private MyOptionDialog mMyOptionDialog;
  private List<Option> mOptions;
  private List<CartItem> mCartItems;
  private Unbinder mUnbinder;
  /**
   * Empty until an option is picked, then "TAKE_OUT" or "DINE_IN"; this value is sent as the order
   * "type".
   */
  private String mSelectedOrderType;
  /**
   * Rebuilt from scratch on every submission, so fields from an earlier attempt never carry over.
   */
  private JsonObject myOrder;
  /**
   * Assigned in onShow before the points request is made there, and used again when the balance
   * arrives to expand the sheet once more.
   */
  private BottomSheetBehavior mBottomSheetBehavior;

  PointsUseCase mPointsUseCase;
  CheckOutUseCase mCheckOutUseCase;

  /**
   * The cart list is cast to Serializable, so callers must pass a serializable List such as an
   * ArrayList or the cast throws; the Store is stored the same way.
   */
  public static BottomSheetFragment build(double price, List<CartItem> cartItems, Store store) {
    BottomSheetFragment dialogFragment = new BottomSheetFragment();
    Bundle bundle = new Bundle();
    bundle.putDouble(PRICE, price);
    bundle.putSerializable(CARTITEMS, (Serializable) cartItems);
    bundle.putSerializable(STORE, store);
    dialogFragment.setArguments(bundle);
    return dialogFragment;
  }

  /**
   * Only defaults and the use cases are set up here; the use cases get this fragment as their view
   * in onCreate, and the widgets are bound later in setupDialog.
   */
  public BottomSheetFragment() {
    mTotalPrice = 0;
    mSelectedOrderType = "";
    myOrder = new JsonObject();
    mPointsUseCase = new PointsUseCase();
    mCheckOutUseCase = new CheckOutUseCase();
  }

  /**
   * The layout is inflated and bound here, before the dialog shows, but view setup and the points
   * request wait for onShow. This is because the bottom-sheet frame only exists once the dialog is
   * showing. Expanding it there makes the whole form visible rather than the collapsed peek
   * height.
   */
  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(android.support.design.R.id.design_bottom_sheet);
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        initViews();
        mPointsUseCase.getFigaroPoints(getContext());
      }
    });
    View contentView = View.inflate(getContext(), R.layout.fragment_code_bottom_sheet, null);
    dialog.setContentView(contentView);
    mUnbinder = ButterKnife.bind(this, contentView);
  }

  /**
   * Arguments are read here, before any view exists, so initViews can later use the total and
   * store.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPointsUseCase.bindView(this);
    mCheckOutUseCase.bindView(this);
    getExtras();
  }

  /**
   * The label matches the branch onClick takes: "ORDER AHEAD" leads to validation, "PURCHASE
   * POINTS NOW" leads to the rewards screen.
   */
  public void initButtonLabel() {
    if (mWallet != null) {
      if (isFigaroPointsEnough()) {
        mOrderNowButton.setText("ORDER AHEAD");
      } else {
        mOrderNowButton.setText("PURCHASE POINTS NOW");
      }
    }
  }

  /**
   * Detaching both use cases stops late network callbacks from touching widgets that ButterKnife
   * is about to release.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mPointsUseCase.unbindView();
    mCheckOutUseCase.unbindView();
    mUnbinder.unbind();
  }

  /**
   * When no arguments were set, the constructor defaults stay: a zero total and a null store and
   * cart.
   */
  private void getExtras() {
    if (getArguments() != null) {
      mTotalPrice = getArguments().getDouble(PRICE);
      mCurrentStore = (Store) getArguments().getSerializable(STORE);
      mCartItems = (List<CartItem>) getArguments().getSerializable(CARTITEMS);
    }
  }

  /**
   * The coupon field takes at most 30 characters and upper-cases letters as they are typed. Only
   * the order-type, date and time fields and the order button get click handling; the others are
   * plain inputs.
   */
  public void initViews() {
    changeProgressBarColor(R.color.primary);
    mOrderAheadEditText.setOnClickListener(this);
    mPickUpDateEditText.setOnClickListener(this);
    mPickUpTimeEditText.setOnClickListener(this);
    mOrderNowButton.setOnClickListener(this);

    mTotalPriceTextView.setText(DalveVikBase.toPesoFormat(mTotalPrice));
    if (mCurrentStore.getName() != null) {
      mPickUpLocationEditText.setText(mCurrentStore.getName());
    }
    mCouponCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new InputFilter.AllCaps()});
  }

  /**
   * SRC_IN replaces the spinner's own colour with the given colour resource while keeping its
   * shape.
   */
  public void changeProgressBarColor(@ColorRes int color) {
    mProgressBar.getIndeterminateDrawable()
        .setColorFilter(ContextCompat.getColor(getContext(), color),
            PorterDuff.Mode.SRC_IN);
  }

  @Override
  public void onError(@Nullable String tag, String error) {
    // A "401" tag forces logout instead of showing the error text.
    if ("401".equals(tag)) {
      UserFunction.forcedLogout(getContext());
    } else {
      Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * After a token refresh the balance request is simply retried.
   */
  @Override
  public void onRefreshTokenSuccess(String msg) {
    mPointsUseCase.getFigaroPoints(getContext());
  }

  /**
   * Shows the balance, updates the button label to match it, and expands the sheet again.
   */
  @Override
  public void onGetFigaroPoints(Wallet wallet) {
    mWallet = wallet;
    mFigaroPointsTextView.setText(GeneralUtils.toPesoWithTwoDecimalPlaces(mWallet.getBalance()));
    initButtonLabel();
    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  /**
   * The spinner and the points row share one spot: while loading, only the spinner shows, and
   * hidePointsLoading swaps them back.
   */
  @Override
  public void showPointsLoading() {
    mProgressBar.setVisibility(View.VISIBLE);
    mLayout_points.setVisibility(View.GONE);
  }

  @Override
  public void hidePointsLoading() {
    mProgressBar.setVisibility(View.GONE);
    mLayout_points.setVisibility(View.VISIBLE);
  }

  /**
   * Selectable dates run from now up to the limit returned by
   * GeneralUtils.setDatePickerMaxDate(3), plus 3,600,000 ms (one hour).
   */
  private void showDatePicker() {

    mDatePickerDialog = new DatePickerDialog(getContext(),
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.style.DatepickerTheme : R.style.DatepickerThemePreLollipop,
        this,
        GeneralUtils.getYear(),
        GeneralUtils.getMonth(),
        GeneralUtils.getDayofMonth());

    mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
    mDatePickerDialog.setTitle(null);
    mDatePickerDialog.getDatePicker().setMaxDate(GeneralUtils.setDatePickerMaxDate(3) + (60 * 60 * 1000));
    mDatePickerDialog.show();
  }

  /**
   * A date is required first because onTimeSet looks up the store hours by the weekday of the date
   * text. The picker opens one hour after the current hour.
   */
  private void showTimePicker() {
    if (mPickUpDateEditText.getText().toString().equals("")) {
      Toast.makeText(getContext(), "Pick Date First", Toast.LENGTH_SHORT).show();
    } else {
      mTimePickerDialog = new TimePickerDialog(getContext(),
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.style.DatepickerTheme : R.style.DatepickerThemePreLollipop,
          this, GeneralUtils.getHourOfDay () + 1,
          GeneralUtils.getMinute(),
          false);
      mTimePickerDialog.show();
    }
  }

  /**
   * Builds today's date in the same unpadded month/day/year text that onDateSet writes, with the
   * month moved up by one, so an exact string match means the chosen date is today.
   */
  private boolean isDateSetToday() {
    return mPickUpDateEditText.getText().toString().trim()
        .equals((GeneralUtils.getMonth() + 1) + "/"
            + GeneralUtils.getDayofMonth() + "/"
            + GeneralUtils.getYear());
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    // DatePicker months start at zero, so month 0 becomes "1" in the stored text.
    String date = (month + 1) + "/" + day + "/" + year;
    if (isStoreClosed(date)) {
      Toast.makeText(getActivity(), "Store is close on this day", Toast.LENGTH_SHORT).show();
    } else {
      // The time is cleared before the date is set so an earlier time never stays paired with a
      // new date; the next branch then offers a default.
      mPickUpTimeEditText.setText("");
      mPickUpDateEditText.setText(date);
      mPickUpTimeEditText.setText("");
      // For today the default time is the current time plus one hour (wrapping past midnight);
      // other days default to the current clock time. Each default goes through onTimeSet's
      // store-hours and one-hour checks and is left empty where they fail.
      if (isDateSetToday()) {
        onTimeSet(null, (GeneralUtils.getHourOfDay() + 1) % 24, GeneralUtils.getMinute());
      } else {
        onTimeSet(null, GeneralUtils.getHourOfDay(), GeneralUtils.getMinute());
      }
    }
  }

  /**
   * Closed only when an entry for that weekday has is_closed set; if any matching entry is closed,
   * that wins. A weekday with no entry counts as open, and onTimeSet then reports it closed when a
   * time is set.
   */
  private boolean isStoreClosed(String dateToCheck) {
    boolean result = false;
    for (StoreHour storeHour : mCurrentStore.storeHours.data) {
      if (storeHour.day.equalsIgnoreCase(GeneralUtils.getCurrentDayOfWeek(dateToCheck))) {
        if (storeHour.is_closed) {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Uses the first store-hours entry for the chosen date's weekday. A missing day, or an empty or
   * null open or close time, gives "Store is closed". The picked time is zero-padded to 24-hour
   * text, for example 9 and 5 become "09:05", then converted to 12-hour text and parsed with
   * "hh:mm a" so it compares with the store times.
   */
  @Override
  public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
    String openTimeString = "";
    String closeTimeString = "";
    for (StoreHour storeHour : mCurrentStore.storeHours.data) {
      if (storeHour.day.equalsIgnoreCase(
          GeneralUtils.getCurrentDayOfWeek(mPickUpDateEditText.getText().toString()))) {
        openTimeString = storeHour.openTime;
        closeTimeString = storeHour.closeTime;
        break;
      }
    }

    if (openTimeString != null
        && closeTimeString != null
        && !openTimeString.equals("")
        && !closeTimeString.equals("")) {
      Date openTimeDate = GeneralUtils.stringToDate("hh:mm a", openTimeString);
      Date closeTimeDate = GeneralUtils.stringToDate("hh:mm a", closeTimeString);
      Date userSelected = GeneralUtils.stringToDate("hh:mm a",
          GeneralUtils.convert24hourTo12Hour(
          ((hourOfDay < 10) ? ("0" + hourOfDay) : (hourOfDay))
              + ":"
              + ((minute < 10) ? ("0" + minute) : (minute))));

      // The bounds are strict, so a time exactly at opening or closing is rejected. When rejected
      // here, the time field keeps whatever it held before.
      if (userSelected.after(openTimeDate) && userSelected.before(closeTimeDate)) {
        if (isDateSetToday()) {
          if (checkServeTimeIfAnHourAhead(hourOfDay, minute)) {
            mPickUpTimeEditText.setText(GeneralUtils.convert24hourTo12Hour(
                ((hourOfDay < 10) ? ("0" + hourOfDay) : (hourOfDay))
                    + ":"
                    + ((minute < 10) ? ("0" + minute) : (minute))));
          } else {
            mPickUpTimeEditText.setText("");
            Toast.makeText(getContext(), "Pickup time must be 1 hour ahead of current time.", Toast.LENGTH_SHORT).show();
          }
        } else {
          mPickUpTimeEditText.setText(GeneralUtils.convert24hourTo12Hour(
              ((hourOfDay < 10) ? ("0" + hourOfDay) : (hourOfDay))
                  + ":"
                  + ((minute < 10) ? ("0" + minute) : (minute))));
        }
      } else {
        Toast.makeText(getContext(), "Store is closed at this time", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(getContext(), "Store is closed", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Worked example with the clock at 14:30: 15:30 and 16:00 pass, while 15:29 and 14:50 fail.
   * Hours two or more ahead pass at any minute.
   */
  private boolean checkServeTimeIfAnHourAhead(int hour, int minute) {
    // In the next hour the minute must also be at least the current minute
    return (hour > GeneralUtils.getHourOfDay())
        && (hour != GeneralUtils.getHourOfDay() + 1 || minute >= GeneralUtils.getMinute());
  }

  /**
   * Checks run in a fixed order and stop at the first failure, so only one toast shows per tap.
   * The balance is not checked here because onClick does that before calling.
   */
  private boolean isInputValidated() {
    boolean isValid = false;
    if (mTotalPrice == 0) {
      Toast.makeText(getContext(), "Cart is empty", Toast.LENGTH_SHORT).show();
    } else if (mSelectedOrderType.equals("")) {
      Toast.makeText(getContext(), "Order type is required", Toast.LENGTH_SHORT).show();
    } else if (mPickUpDateEditText.getText().toString().equals("")) {
      Toast.makeText(getContext(), "Pick up date is required", Toast.LENGTH_SHORT).show();
    } else if (mPickUpTimeEditText.getText().toString().equals("")) {
      Toast.makeText(getContext(), "Pick up time is required", Toast.LENGTH_SHORT).show();
    } else if (!mTermsOfUseCheckBox.isChecked()) {
      Toast.makeText(getContext(), "Accept Terms and Conditions is required", Toast.LENGTH_SHORT).show();
    } else {
      isValid = true;
    }
    return isValid;
  }

  /**
   * Strictly greater, so a balance exactly equal to the total counts as not enough; for example, a
   * balance of 100 against a total of 100 sends the user to buy points. The wallet must be
   * non-null, which both callers check first.
   */
  private boolean isFigaroPointsEnough() {
    return mWallet.getBalance() > mTotalPrice;
  }

  @Override
  public void onClickMyOption(int optionID) {
    // Only option 0 maps to take-out and any other id maps to dine-in. The id is also used as a
    // list index, so it has to match the positions set in initOrderType.
    mSelectedOrderType = (optionID == 0) ? "TAKE_OUT" : "DINE_IN";
    mOrderAheadEditText.setText(mOptions.get(optionID).getOptionName());
    mMyOptionDialog.dismiss();
  }

  /**
   * Rebuilt on every tap, with each option's id equal to its list position, which onClickMyOption
   * relies on.
   */
  private void initOrderType() {
    mOptions = new ArrayList<>();
    mOptions.add(new Option("Take out", 0));
    mOptions.add(new Option("Dine in", 1));
  }

  /**
   * Builds the request body: an optional coupon_code, plus store_id, type, serve_date and
   * serve_time from the field text, optional remarks, and a products array. Each product carries
   * its id, size_id, option_item_ids and addons, with each add-on's id and quantity. A coupon is
   * skipped when blank but is sent untrimmed otherwise. The result arrives through
   * onCheckoutSuccess or onError.
   */
  private void prepareItemsForPostRequest() {
    myOrder = new JsonObject();

    if (!mCouponCodeEditText.getText().toString().trim().equals("")) {
      myOrder.addProperty("coupon_code", mCouponCodeEditText.getText().toString());
    }

    myOrder.addProperty("store_id", mCurrentStore.id);
    myOrder.addProperty("type", mSelectedOrderType);
    myOrder.addProperty("serve_date",
        GeneralUtils.convertToDateFormatNoSeparation(mPickUpDateEditText.getText().toString()));
    // The field holds 12-hour text written by onTimeSet, so it is turned back into 24-hour form
    // here.
    myOrder.addProperty("serve_time", GeneralUtils.convert12hourTo24Hour(mPickUpTimeEditText.getText().toString()));

    if (!mRemarksEditText.getText().toString().isEmpty()) {
      myOrder.addProperty("remarks", mRemarksEditText.getText().toString());
    }

    JsonArray jsonArray = new JsonArray();
    for (CartItem cartItem : mCartItems) {
      JsonObject productItems = new JsonObject();
      productItems.addProperty("id", cartItem.getProductId());
      productItems.addProperty("size_id", cartItem.getCartItemSize().getId());

      JsonArray mCartItemOptionItem = new JsonArray();
      for (CartItemOptionItem cartItemOptionItem : cartItem.getCartOptionItem()) {
        mCartItemOptionItem.add(cartItemOptionItem.getId());
      }
      productItems.add("option_item_ids", mCartItemOptionItem);

      JsonArray mCartItemSizeAddOns = new JsonArray();
      for (CartItemAddOn cartItemAddOn : cartItem.getCartItemSize().getSizeAddOns()) {
        JsonObject mCartItemSizeAddOnItems = new JsonObject();
        mCartItemSizeAddOnItems.addProperty("id", cartItemAddOn.getId());
        mCartItemSizeAddOnItems.addProperty("quantity", cartItemAddOn.getAddOnsQty());
        mCartItemSizeAddOns.add(mCartItemSizeAddOnItems);
      }
      productItems.add("addons", mCartItemSizeAddOns);
      jsonArray.add(productItems);
    }
    myOrder.add("products", jsonArray);

    Log.i(TAG, "prepareItemsForPostRequest: " + myOrder.toString());
    mCheckOutUseCase.postOrder(getContext(), myOrder);

  }

  /**
   * Nothing happens until the user taps OK. Then the accepted-order screen starts with the
   * response, this sheet is dismissed and the hosting activity finishes, so the user does not
   * return to the cart.
   */
  @Override
  public void onCheckoutSuccess(final PostOrder postOrder, final Meta meta) {
    SingleButtonDialog singleButtonDialog =
        SingleButtonDialog.build(
            1,
            "ORDER SUCCESSFUL",
            "Your order has been sent to your branch and will be ready at the specified date and time!",
            "OK");

    singleButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
      @Override
      public void onPositiveButtonClicked() {
        startActivity(OrderAcceptedActivity.newIntent(getContext(), postOrder, meta));
        BottomSheetFragment.this.dismiss();
        getActivity().finish();
      }
    });

    singleButtonDialog.show(getActivity().getSupportFragmentManager(), TAG);
  }

  /**
   * Assumes the host is a CartActivity, because this cast throws for any other host; the same
   * holds for hideCheckOutLoading.
   */
  @Override
  public void showCheckOutLoading() {
    ((CartActivity) getContext()).showProgressDialog();
  }

  @Override
  public void hideCheckOutLoading() {
    ((CartActivity) getContext()).hideProgressDialog();
  }

  /**
   * The order button does nothing until the wallet has loaded. After that it either opens the
   * rewards screen, closing this sheet first, or validates the form and then asks for
   * confirmation.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.orderAheadEditText:
        initOrderType();
        mMyOptionDialog = MyOptionDialog.build("Order Ahead", mOptions, this);
        mMyOptionDialog.show(getActivity().getSupportFragmentManager(), TAG);
        break;
      case R.id.pickUpDateEditText:
        showDatePicker();
        break;
      case R.id.pickUpTimeEditText:
        showTimePicker();
        break;
      case R.id.orderNowButton:
        if (mWallet != null) {
          if (isFigaroPointsEnough()) {
            if (isInputValidated()) {
              showDialog();
            }
          } else {
            dismiss();
            getContext().startActivity(RewardsActivity.newIntent(getContext()));
          }
        }
        break;
    }
  }

  /**
   * The order is posted only from the confirmation's OK button, and Cancel has no action of its
   * own here.
   */
  private void showDialog() {
    SimpleTwoButtonDialog simpleTwoButtonDialog =
        SimpleTwoButtonDialog.build(
            "Confirm your order",
            "Are you sure you want to proceed with this order?",
            "Cancel",
            "OK");

    simpleTwoButtonDialog.setPositiveButtonListener(new CommonDialogFragment.PositiveButtonListener() {
      @Override
      public void onPositiveButtonClicked() {
        prepareItemsForPostRequest();
      }
    });
    simpleTwoButtonDialog.setNegativeButtonListener(new CommonDialogFragment.NegativeButtonListener() {
      @Override
      public void onNegativeButtonClicked() {

      }
    });
    simpleTwoButtonDialog.show(getActivity().getSupportFragmentManager(), TAG);
  }
}
