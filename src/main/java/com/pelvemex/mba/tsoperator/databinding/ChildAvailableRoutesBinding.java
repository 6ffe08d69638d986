/*
 * Wraps the child_available_routes layout, whose root is a CardView holding two buttons, several
 * container layouts and many text views, so callers can fill one card through typed fields. Both
 * inflate methods create the view tree and pass it to bind. bind resolves the twenty-four required
 * children one after another and stops at the first that is not found. In that case it throws with
 * the resource name of that view, and otherwise it hands every view to the private constructor in
 * the same order as the fields.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * One instance corresponds to one inflated card, so code that shows several cards needs one
 * binding per card. Field names follow the ids, with snake case turned into camel case, as
 * depot_name becomes depotName while tvArrivalTime keeps its id unchanged.
 */
public final class ChildAvailableRoutesBinding implements ViewBinding {
  /**
   * Typed as CardView to match the cast in bind; getRoot returns this exact object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public field here, it is non-null after bind succeeds, so callers can set listeners
   * or text without checking for null.
   */
  @NonNull
  public final Button btnBusTracking;

  @NonNull
  public final Button btnReschedule;

  @NonNull
  public final LinearLayout depotLayout;

  @NonNull
  public final TextView depotName;

  @NonNull
  public final LinearLayout layoutBookingTime;

  /**
   * Declared as RelativeLayout, so the view with id layout_discount must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutRoute;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The name is taken as it stands from the id tv and is a TextView like the other tv fields.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvAvailableSeats;

  @NonNull
  public final TextView tvBookingAvailability;

  @NonNull
  public final TextView tvBusType;

  @NonNull
  public final TextView tvDeptTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscountPercent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFarePrice;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvSocial2;

  @NonNull
  public final TextView tvTaxStatus;

  /**
   * Private, so only bind builds a binding, and bind calls it only after all twenty-four lookups
   * returned non-null views. The parameter order must match the call in bind, because many
   * neighbouring parameters share the TextView type and a swap would still compile.
   */
  private ChildAvailableRoutesBinding(@NonNull CardView rootView, @NonNull Button btnBusTracking,
      @NonNull Button btnReschedule, @NonNull LinearLayout depotLayout,
      @NonNull TextView depotName, @NonNull LinearLayout layoutBookingTime,
      @NonNull RelativeLayout layoutDiscount, @NonNull LinearLayout layoutRoute,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView tv,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvAvailableSeats,
      @NonNull TextView tvBookingAvailability, @NonNull TextView tvBusType,
      @NonNull TextView tvDeptTime, @NonNull TextView tvDescription,
      @NonNull TextView tvDiscountPercent, @NonNull TextView tvDuration, @NonNull TextView tvFare,
      @NonNull TextView tvFarePrice, @NonNull TextView tvNumber, @NonNull TextView tvSocial,
      @NonNull TextView tvSocial2, @NonNull TextView tvTaxStatus) {
    this.rootView = rootView;
    this.btnBusTracking = btnBusTracking;
    this.btnReschedule = btnReschedule;
    this.depotLayout = depotLayout;
    this.depotName = depotName;
    this.layoutBookingTime = layoutBookingTime;
    this.layoutDiscount = layoutDiscount;
    this.layoutRoute = layoutRoute;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tv = tv;
    this.tvArrivalTime = tvArrivalTime;
    this.tvAvailableSeats = tvAvailableSeats;
    this.tvBookingAvailability = tvBookingAvailability;
    this.tvBusType = tvBusType;
    this.tvDeptTime = tvDeptTime;
    this.tvDescription = tvDescription;
    this.tvDiscountPercent = tvDiscountPercent;
    this.tvDuration = tvDuration;
    this.tvFare = tvFare;
    this.tvFarePrice = tvFarePrice;
    this.tvNumber = tvNumber;
    this.tvSocial = tvSocial;
    this.tvSocial2 = tvSocial2;
    this.tvTaxStatus = tvTaxStatus;
  }

  /**
   * Returns the CardView root, the view a caller attaches to a parent or a list row.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildAvailableRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which suits callers that add the root to a container
    // themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildAvailableRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params from the XML are built for it, while attach is false so
    // the returned view is the card root; attaching is done separately below.
    View root = inflater.inflate(R.layout.child_available_routes, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildAvailableRoutesBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // The lookups run in a fixed order, and the first null breaks to the throw, so only that view
    // is reported even when several are absent.
    missingId: {
      id = R.id.btnBusTracking;
      // The generic lookup casts its result to the declared type, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      Button btnBusTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnBusTracking == null) {
        break missingId;
      }

      id = R.id.btnReschedule;
      Button btnReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      id = R.id.depot_layout;
      LinearLayout depotLayout = ViewBindings.findChildViewById(rootView, id);
      if (depotLayout == null) {
        break missingId;
      }

      id = R.id.depot_name;
      TextView depotName = ViewBindings.findChildViewById(rootView, id);
      if (depotName == null) {
        break missingId;
      }

      id = R.id.layoutBookingTime;
      LinearLayout layoutBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookingTime == null) {
        break missingId;
      }

      id = R.id.layout_discount;
      RelativeLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layout_route;
      LinearLayout layoutRoute = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoute == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The id tv is looked up like any other, and the local name matches the field it fills.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvAvailableSeats;
      TextView tvAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSeats == null) {
        break missingId;
      }

      id = R.id.tvBookingAvailability;
      TextView tvBookingAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingAvailability == null) {
        break missingId;
      }

      id = R.id.tvBusType;
      TextView tvBusType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusType == null) {
        break missingId;
      }

      id = R.id.tvDeptTime;
      TextView tvDeptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptTime == null) {
        break missingId;
      }

      // Here the id uses snake case while the neighbouring ids use camel case, so the XML id must
      // be written exactly as tv_description.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscountPercent;
      TextView tvDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFarePrice;
      TextView tvFarePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePrice == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      id = R.id.tvSocial2;
      TextView tvSocial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial2 == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all twenty-four children were
      // found.
      id = R.id.tvTaxStatus;
      TextView tvTaxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxStatus == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; a different root class throws
      // ClassCastException here.
      return new ChildAvailableRoutesBinding((CardView) rootView, btnBusTracking, btnReschedule,
          depotLayout, depotName, layoutBookingTime, layoutDiscount, layoutRoute, linearLayout,
          linearLayout2, tv, tvArrivalTime, tvAvailableSeats, tvBookingAvailability, tvBusType,
          tvDeptTime, tvDescription, tvDiscountPercent, tvDuration, tvFare, tvFarePrice, tvNumber,
          tvSocial, tvSocial2, tvTaxStatus);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing btnReschedule
    // yields a message ending in id/btnReschedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
