/*
 * Holds typed references to the views of the toolbar_payment layout so callers can use them
 * without their own lookups. An instance comes from one of the two inflate methods, which inflate
 * the layout, optionally add it to a parent and pass the new tree to bind, or from calling bind
 * directly on a tree inflated elsewhere. bind looks up each required id in a fixed order. It
 * builds the binding only when every lookup succeeds; otherwise it throws an exception naming the
 * first id it could not find. The root of the tree must be a LinearLayout, and getRoot returns
 * that same view.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * The constructor is private and every field is final, so an instance can only come from bind and
 * stays tied to the one view tree it was built from; binding another tree produces a separate
 * object instead of updating this one.
 */
public final class ToolbarPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose override narrows the return type from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is set exactly once by the constructor, from the matching lookup
   * in bind, and refers to a view inside the same tree as rootView.
   */
  @NonNull
  public final TextView baseFare;

  @NonNull
  public final TextView boarding;

  @NonNull
  public final TextView boardingReturn;

  @NonNull
  public final LinearLayout busGstLayout;

  @NonNull
  public final TextView busName;

  @NonNull
  public final TextView busNameReturn;

  @NonNull
  public final TextView busType;

  @NonNull
  public final TextView busTypeReturn;

  @NonNull
  public final TextView dropping;

  @NonNull
  public final TextView droppingReturn;

  @NonNull
  public final ImageView imgSrcDest;

  @NonNull
  public final LinearLayout layoutBusDetails;

  @NonNull
  public final LinearLayout layoutBusDetailsReturn;

  @NonNull
  public final LinearLayout layoutHideDetails;

  @NonNull
  public final LinearLayout layoutMainContainer;

  @NonNull
  public final LinearLayout layoutNetpayablePhonebook;

  @NonNull
  public final LinearLayout layoutPassengerNameView;

  @NonNull
  public final LinearLayout layoutPassengerNameViewReturn;

  @NonNull
  public final LinearLayout layoutPassengerReturn;

  /**
   * Declared as RelativeLayout, unlike the LinearLayout containers around it, so the layout must
   * hold a RelativeLayout or subclass at this id; bind assigns the lookup result to a
   * RelativeLayout local, and any other class there throws ClassCastException during bind.
   */
  @NonNull
  public final RelativeLayout layoutPaymentDetails1;

  @NonNull
  public final LinearLayout layoutReturnJ;

  @NonNull
  public final LinearLayout layoutShowDetails;

  @NonNull
  public final TextView operatorGst;

  @NonNull
  public final LinearLayout paymentToolbar;

  /**
   * The binding never attaches an adapter or layout manager, so the caller must set both before
   * this RecyclerView can lay out and show any rows.
   */
  @NonNull
  public final RecyclerView rvFareBreakup;

  @NonNull
  public final TextView textDest;

  @NonNull
  public final TextView textDestR;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textSourceR;

  @NonNull
  public final TextView toolbarHeaderRightText;

  @NonNull
  public final TextView toolbarHeaderTextTitle;

  @NonNull
  public final ImageView toolbarImageLeft;

  @NonNull
  public final TextView totalPayable;

  @NonNull
  public final TextView totalPayablePhonebook;

  /**
   * The binding only stores these TextViews and never sets their text, so whatever they display is
   * written by code that reads these fields after bind returns.
   */
  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvArrivalTimeR;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDateTime2;

  @NonNull
  public final TextView tvDateTime2R;

  @NonNull
  public final TextView tvDateTimeR;

  @NonNull
  public final TextView tvDeptTime;

  @NonNull
  public final TextView tvDeptTimeR;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationR;

  @NonNull
  public final TextView tvHideToolbar;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvTotalFare;

  @NonNull
  public final TextView tvViewDetails;

  /**
   * Parameters are in the same order as the fields and as the argument list in bind. Adding or
   * removing a view means editing the field, this signature, the assignment and that call
   * together; because most parameters share the TextView type, swapping two of them would still
   * compile but wire a field to the wrong view.
   */
  private ToolbarPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView baseFare,
      @NonNull TextView boarding, @NonNull TextView boardingReturn,
      @NonNull LinearLayout busGstLayout, @NonNull TextView busName, @NonNull TextView busNameReturn,
      @NonNull TextView busType, @NonNull TextView busTypeReturn, @NonNull TextView dropping,
      @NonNull TextView droppingReturn, @NonNull ImageView imgSrcDest,
      @NonNull LinearLayout layoutBusDetails, @NonNull LinearLayout layoutBusDetailsReturn,
      @NonNull LinearLayout layoutHideDetails, @NonNull LinearLayout layoutMainContainer,
      @NonNull LinearLayout layoutNetpayablePhonebook,
      @NonNull LinearLayout layoutPassengerNameView,
      @NonNull LinearLayout layoutPassengerNameViewReturn,
      @NonNull LinearLayout layoutPassengerReturn, @NonNull RelativeLayout layoutPaymentDetails1,
      @NonNull LinearLayout layoutReturnJ, @NonNull LinearLayout layoutShowDetails,
      @NonNull TextView operatorGst, @NonNull LinearLayout paymentToolbar,
      @NonNull RecyclerView rvFareBreakup, @NonNull TextView textDest, @NonNull TextView textDestR,
      @NonNull TextView textSource, @NonNull TextView textSourceR,
      @NonNull TextView toolbarHeaderRightText, @NonNull TextView toolbarHeaderTextTitle,
      @NonNull ImageView toolbarImageLeft, @NonNull TextView totalPayable,
      @NonNull TextView totalPayablePhonebook, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvArrivalTimeR, @NonNull TextView tvDateTime, @NonNull TextView tvDateTime2,
      @NonNull TextView tvDateTime2R, @NonNull TextView tvDateTimeR, @NonNull TextView tvDeptTime,
      @NonNull TextView tvDeptTimeR, @NonNull TextView tvDuration, @NonNull TextView tvDurationR,
      @NonNull TextView tvHideToolbar, @NonNull TextView tvPayTitle, @NonNull TextView tvTotalFare,
      @NonNull TextView tvViewDetails) {
    // Only stores references; nothing here reads or changes the views, so building a binding has
    // no effect on the tree itself.
    this.rootView = rootView;
    this.baseFare = baseFare;
    this.boarding = boarding;
    this.boardingReturn = boardingReturn;
    this.busGstLayout = busGstLayout;
    this.busName = busName;
    this.busNameReturn = busNameReturn;
    this.busType = busType;
    this.busTypeReturn = busTypeReturn;
    this.dropping = dropping;
    this.droppingReturn = droppingReturn;
    this.imgSrcDest = imgSrcDest;
    this.layoutBusDetails = layoutBusDetails;
    this.layoutBusDetailsReturn = layoutBusDetailsReturn;
    this.layoutHideDetails = layoutHideDetails;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutNetpayablePhonebook = layoutNetpayablePhonebook;
    this.layoutPassengerNameView = layoutPassengerNameView;
    this.layoutPassengerNameViewReturn = layoutPassengerNameViewReturn;
    this.layoutPassengerReturn = layoutPassengerReturn;
    this.layoutPaymentDetails1 = layoutPaymentDetails1;
    this.layoutReturnJ = layoutReturnJ;
    this.layoutShowDetails = layoutShowDetails;
    this.operatorGst = operatorGst;
    this.paymentToolbar = paymentToolbar;
    this.rvFareBreakup = rvFareBreakup;
    this.textDest = textDest;
    this.textDestR = textDestR;
    this.textSource = textSource;
    this.textSourceR = textSourceR;
    this.toolbarHeaderRightText = toolbarHeaderRightText;
    this.toolbarHeaderTextTitle = toolbarHeaderTextTitle;
    this.toolbarImageLeft = toolbarImageLeft;
    this.totalPayable = totalPayable;
    this.totalPayablePhonebook = totalPayablePhonebook;
    this.tvArrivalTime = tvArrivalTime;
    this.tvArrivalTimeR = tvArrivalTimeR;
    this.tvDateTime = tvDateTime;
    this.tvDateTime2 = tvDateTime2;
    this.tvDateTime2R = tvDateTime2R;
    this.tvDateTimeR = tvDateTimeR;
    this.tvDeptTime = tvDeptTime;
    this.tvDeptTimeR = tvDeptTimeR;
    this.tvDuration = tvDuration;
    this.tvDurationR = tvDurationR;
    this.tvHideToolbar = tvHideToolbar;
    this.tvPayTitle = tvPayTitle;
    this.tvTotalFare = tvTotalFare;
    this.tvViewDetails = tvViewDetails;
  }

  /**
   * Returns the exact view that bind received, already cast to LinearLayout there, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater has no container
   * to build LayoutParams from, so the root's layout_ attributes are dropped until the caller
   * gives the view new params or adds it to a parent.
   */
  @NonNull
  public static ToolbarPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent, even with attachToParent false, lets LayoutInflater build the root's
   * LayoutParams from that parent's type, so the layout's width and height attributes are kept.
   */
  @NonNull
  public static ToolbarPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout root itself; with true it would
    // return the parent, and bind would then run against the parent instead of the inflated
    // layout.
    View root = inflater.inflate(R.layout.toolbar_payment, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required id is absent the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a LinearLayout, not only one produced by the
   * inflate methods above.
   */
  @NonNull
  public static ToolbarPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each lookup and never reset,
    // so after a break it still names the view that was not found.
    int id;
    // Labeled block used as a single failure exit: a null lookup breaks out to the throw after the
    // block, and only a full set of views reaches the return inside it.
    missingId: {
      id = R.id.base_fare;
      // findChildViewById returns null when no view under rootView has this id. A view that exists
      // but has the wrong class is not caught by these null checks; it fails the cast to the
      // local's type instead.
      TextView baseFare = ViewBindings.findChildViewById(rootView, id);
      if (baseFare == null) {
        break missingId;
      }

      id = R.id.boarding;
      TextView boarding = ViewBindings.findChildViewById(rootView, id);
      if (boarding == null) {
        break missingId;
      }

      id = R.id.boarding_return;
      TextView boardingReturn = ViewBindings.findChildViewById(rootView, id);
      if (boardingReturn == null) {
        break missingId;
      }

      id = R.id.bus_gst_layout;
      LinearLayout busGstLayout = ViewBindings.findChildViewById(rootView, id);
      if (busGstLayout == null) {
        break missingId;
      }

      id = R.id.bus_name;
      TextView busName = ViewBindings.findChildViewById(rootView, id);
      if (busName == null) {
        break missingId;
      }

      id = R.id.bus_name_return;
      TextView busNameReturn = ViewBindings.findChildViewById(rootView, id);
      if (busNameReturn == null) {
        break missingId;
      }

      id = R.id.bus_type;
      TextView busType = ViewBindings.findChildViewById(rootView, id);
      if (busType == null) {
        break missingId;
      }

      id = R.id.bus_type_return;
      TextView busTypeReturn = ViewBindings.findChildViewById(rootView, id);
      if (busTypeReturn == null) {
        break missingId;
      }

      id = R.id.dropping;
      TextView dropping = ViewBindings.findChildViewById(rootView, id);
      if (dropping == null) {
        break missingId;
      }

      id = R.id.dropping_return;
      TextView droppingReturn = ViewBindings.findChildViewById(rootView, id);
      if (droppingReturn == null) {
        break missingId;
      }

      id = R.id.imgSrcDest;
      ImageView imgSrcDest = ViewBindings.findChildViewById(rootView, id);
      if (imgSrcDest == null) {
        break missingId;
      }

      // Each resource id must be spelled exactly as in the layout, including mixed forms such as
      // layout_busDetails; removing or renaming it in the layout makes this reference fail to
      // compile, because R.id would no longer contain it.
      id = R.id.layout_busDetails;
      LinearLayout layoutBusDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusDetails == null) {
        break missingId;
      }

      id = R.id.layout_busDetailsReturn;
      LinearLayout layoutBusDetailsReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusDetailsReturn == null) {
        break missingId;
      }

      id = R.id.layout_hide_details;
      LinearLayout layoutHideDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideDetails == null) {
        break missingId;
      }

      id = R.id.layout_main_container;
      LinearLayout layoutMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContainer == null) {
        break missingId;
      }

      id = R.id.layout_netpayable_phonebook;
      LinearLayout layoutNetpayablePhonebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetpayablePhonebook == null) {
        break missingId;
      }

      id = R.id.layout_passenger_name_view;
      LinearLayout layoutPassengerNameView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerNameView == null) {
        break missingId;
      }

      id = R.id.layout_passenger_name_view_return;
      LinearLayout layoutPassengerNameViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerNameViewReturn == null) {
        break missingId;
      }

      id = R.id.layout_passengerReturn;
      LinearLayout layoutPassengerReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerReturn == null) {
        break missingId;
      }

      id = R.id.layout_payment_details1;
      RelativeLayout layoutPaymentDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails1 == null) {
        break missingId;
      }

      id = R.id.layout_returnJ;
      LinearLayout layoutReturnJ = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturnJ == null) {
        break missingId;
      }

      id = R.id.layout_show_details;
      LinearLayout layoutShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowDetails == null) {
        break missingId;
      }

      id = R.id.operator_gst;
      TextView operatorGst = ViewBindings.findChildViewById(rootView, id);
      if (operatorGst == null) {
        break missingId;
      }

      id = R.id.payment_toolbar;
      LinearLayout paymentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolbar == null) {
        break missingId;
      }

      id = R.id.rvFareBreakup;
      RecyclerView rvFareBreakup = ViewBindings.findChildViewById(rootView, id);
      if (rvFareBreakup == null) {
        break missingId;
      }

      id = R.id.text_dest;
      TextView textDest = ViewBindings.findChildViewById(rootView, id);
      if (textDest == null) {
        break missingId;
      }

      id = R.id.text_dest_r;
      TextView textDestR = ViewBindings.findChildViewById(rootView, id);
      if (textDestR == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_source_r;
      TextView textSourceR = ViewBindings.findChildViewById(rootView, id);
      if (textSourceR == null) {
        break missingId;
      }

      id = R.id.toolbar_header_right_text;
      TextView toolbarHeaderRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderRightText == null) {
        break missingId;
      }

      id = R.id.toolbar_header_text_title;
      TextView toolbarHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_image_left;
      ImageView toolbarImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageLeft == null) {
        break missingId;
      }

      id = R.id.total_payable;
      TextView totalPayable = ViewBindings.findChildViewById(rootView, id);
      if (totalPayable == null) {
        break missingId;
      }

      id = R.id.total_payable_phonebook;
      TextView totalPayablePhonebook = ViewBindings.findChildViewById(rootView, id);
      if (totalPayablePhonebook == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime_r;
      TextView tvArrivalTimeR = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTimeR == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDateTime2;
      TextView tvDateTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime2 == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, which is why tvDateTime2_r is
      // checked before tvDateTime_r; that order, not the position of the views on screen, decides
      // which id an error reports when several are absent.
      id = R.id.tvDateTime2_r;
      TextView tvDateTime2R = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime2R == null) {
        break missingId;
      }

      id = R.id.tvDateTime_r;
      TextView tvDateTimeR = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeR == null) {
        break missingId;
      }

      id = R.id.tvDeptTime;
      TextView tvDeptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptTime == null) {
        break missingId;
      }

      id = R.id.tvDeptTime_r;
      TextView tvDeptTimeR = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptTimeR == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDuration_r;
      TextView tvDurationR = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationR == null) {
        break missingId;
      }

      id = R.id.tvHideToolbar;
      TextView tvHideToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvHideToolbar == null) {
        break missingId;
      }

      id = R.id.tvPayTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFare;
      TextView tvTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      // Last required lookup; when any lookup above fails, none of the later ones run.
      id = R.id.tvViewDetails;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root itself to be a
      // LinearLayout; any other root type throws ClassCastException here, after all child lookups
      // have already passed.
      return new ToolbarPaymentBinding((LinearLayout) rootView, baseFare, boarding, boardingReturn,
          busGstLayout, busName, busNameReturn, busType, busTypeReturn, dropping, droppingReturn,
          imgSrcDest, layoutBusDetails, layoutBusDetailsReturn, layoutHideDetails,
          layoutMainContainer, layoutNetpayablePhonebook, layoutPassengerNameView,
          layoutPassengerNameViewReturn, layoutPassengerReturn, layoutPaymentDetails1,
          layoutReturnJ, layoutShowDetails, operatorGst, paymentToolbar, rvFareBreakup, textDest,
          textDestR, textSource, textSourceR, toolbarHeaderRightText, toolbarHeaderTextTitle,
          toolbarImageLeft, totalPayable, totalPayablePhonebook, tvArrivalTime, tvArrivalTimeR,
          tvDateTime, tvDateTime2, tvDateTime2R, tvDateTimeR, tvDeptTime, tvDeptTimeR, tvDuration,
          tvDurationR, tvHideToolbar, tvPayTitle, tvTotalFare, tvViewDetails);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, using the
    // root's Resources; for example, if R.id.boarding is the first absent view, the name ends in
    // id/boarding.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the mismatch between layout and binding at bind time rather than leaving a null
    // field to fail later; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
