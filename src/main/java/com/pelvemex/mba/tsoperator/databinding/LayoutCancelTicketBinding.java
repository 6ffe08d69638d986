/*
 * Binds the views of layout_cancel_ticket, whose root is a RelativeLayout, including two views
 * that are wrapped in their own binding classes instead of being kept as plain views. bind looks
 * up each required child in turn. For the progressBar and toolbar ids it takes the found view as a
 * plain View, hands it to LayoutProgressBarBinding.bind or ToolbarBinding.bind, and stores the
 * returned object. If any required id is absent, bind throws a NullPointerException naming it, so
 * the private constructor runs only with every reference found.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

public final class LayoutCancelTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RelativeLayout layoutCashCredit;

  @NonNull
  public final LinearLayout layoutCashCreditCoupon;

  @NonNull
  public final RelativeLayout layoutCoupon;

  @NonNull
  public final RelativeLayout layoutWallet;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final RecyclerView passengerlist;

  /**
   * Holds a binding object, not a view; its root is the view found under the progressBar id.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final RadioButton radioCoupon;

  @NonNull
  public final RadioButton radioCredit;

  @NonNull
  public final RadioButton radioWalletRefund;

  @NonNull
  public final TextView textOnwardTicketDetails;

  @NonNull
  public final TextView textPassengers;

  @NonNull
  public final RecyclerView ticketDetailList;

  /**
   * Like progressBar, a nested binding built from the view found under the toolbar id, so widgets
   * inside it are reached through that object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * progressBar and toolbar arrive already bound; the constructor only stores references and
   * performs no lookups.
   */
  private LayoutCancelTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull RelativeLayout layoutCashCredit,
      @NonNull LinearLayout layoutCashCreditCoupon, @NonNull RelativeLayout layoutCoupon,
      @NonNull RelativeLayout layoutWallet, @NonNull ScrollView nestedScrollView,
      @NonNull RecyclerView passengerlist, @NonNull LayoutProgressBarBinding progressBar,
      @NonNull RadioButton radioCoupon, @NonNull RadioButton radioCredit,
      @NonNull RadioButton radioWalletRefund, @NonNull TextView textOnwardTicketDetails,
      @NonNull TextView textPassengers, @NonNull RecyclerView ticketDetailList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.layoutCashCredit = layoutCashCredit;
    this.layoutCashCreditCoupon = layoutCashCreditCoupon;
    this.layoutCoupon = layoutCoupon;
    this.layoutWallet = layoutWallet;
    this.nestedScrollView = nestedScrollView;
    this.passengerlist = passengerlist;
    this.progressBar = progressBar;
    this.radioCoupon = radioCoupon;
    this.radioCredit = radioCredit;
    this.radioWalletRefund = radioWalletRefund;
    this.textOnwardTicketDetails = textOnwardTicketDetails;
    this.textPassengers = textPassengers;
    this.ticketDetailList = ticketDetailList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the RelativeLayout root that
    // bind later casts; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_cancel_ticket, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the root is added before bind runs, so a failing bind leaves
      // it already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelTicketBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with its id set, so the error below can name it.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.layout_cash_credit;
      RelativeLayout layoutCashCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashCredit == null) {
        break missingId;
      }

      id = R.id.layout_cash_credit_coupon;
      LinearLayout layoutCashCreditCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashCreditCoupon == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      RelativeLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_wallet;
      RelativeLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.passengerlist;
      RecyclerView passengerlist = ViewBindings.findChildViewById(rootView, id);
      if (passengerlist == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed as View because the root type belongs to the nested binding; this null check only
      // proves that some view with this id exists.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Bound at once, before the later lookups, so if a later id is missing this nested binding
      // is discarded with the rest. Anything thrown inside LayoutProgressBarBinding.bind leaves
      // this method directly, without the message built at the end.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = R.id.radio_coupon;
      RadioButton radioCoupon = ViewBindings.findChildViewById(rootView, id);
      if (radioCoupon == null) {
        break missingId;
      }

      id = R.id.radio_credit;
      RadioButton radioCredit = ViewBindings.findChildViewById(rootView, id);
      if (radioCredit == null) {
        break missingId;
      }

      id = R.id.radio_wallet_refund;
      RadioButton radioWalletRefund = ViewBindings.findChildViewById(rootView, id);
      if (radioWalletRefund == null) {
        break missingId;
      }

      id = R.id.text_onward_ticket_details;
      TextView textOnwardTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOnwardTicketDetails == null) {
        break missingId;
      }

      id = R.id.text_passengers;
      TextView textPassengers = ViewBindings.findChildViewById(rootView, id);
      if (textPassengers == null) {
        break missingId;
      }

      id = R.id.ticket_detail_list;
      RecyclerView ticketDetailList = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup, reached only if every earlier one succeeded, so a missing toolbar is reported
      // only when nothing before it is missing.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Passes the nested bindings, not the raw progressBar and toolbar views, in the
      // constructor's positional order.
      return new LayoutCancelTicketBinding((RelativeLayout) rootView, buttonCancel,
          layoutCashCredit, layoutCashCreditCoupon, layoutCoupon, layoutWallet, nestedScrollView,
          passengerlist, binding_progressBar, radioCoupon, radioCredit, radioWalletRefund,
          textOnwardTicketDetails, textPassengers, ticketDetailList, binding_toolbar);
    }
    // id still holds the failed lookup, for example R.id.radio_credit if that radio button is
    // absent, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
