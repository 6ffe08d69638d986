/*
 * Binds the travellers form as final fields: onward and return trip summaries, both traveller
 * lists, contact, GST and business fields, two switches, the proceed button, and the nested
 * toolbar and progress-bar bindings. inflate builds R.layout.activity_travellers and passes its
 * root to bind. bind looks up all forty-three views in alphabetical order of their field names and
 * returns a binding only when every one is found; otherwise it throws NullPointerException naming
 * the first missing id. No view is optional, so the return-trip views and both included layouts
 * must exist in the layout even where they are not shown.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.activity_travellers, the traveller and contact details form. toolbar and
 * progressBar are nested bindings of the included layouts.
 */
public final class ActivityTravellersBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox chkBusinessTravel;

  @NonNull
  public final CheckBox chkCopyOnward;

  @NonNull
  public final EditText countryCodeET;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etGst;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etResistrationName;

  @NonNull
  public final EditText etStateList;

  /**
   * Held as a TextView: the view with this id in the layout must be a TextView or a subclass, or
   * the lookup in bind fails with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final TextView gstInfoIV;

  @NonNull
  public final LinearLayout layoutBusiness;

  @NonNull
  public final LinearLayout layoutGst;

  @NonNull
  public final LinearLayout layoutPincode;

  @NonNull
  public final LinearLayout layoutTravellerDetailsReturn;

  @NonNull
  public final LinearLayout layoutTripReturn;

  @NonNull
  public final LinearLayout layoutWhatsapp;

  /**
   * Found by R.id.main_layout, the one id in this binding spelled differently from its field.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button proceed;

  /**
   * A binding, not a view: its fields are the included layout's own views, reached as
   * progressBar.<field>.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView rvTravellers;

  @NonNull
  public final RecyclerView rvTravellersReturn;

  @NonNull
  public final TextView smsNoteTV;

  /**
   * SwitchCompat from AndroidX appcompat, not the platform Switch; the layout must use this class
   * or a subclass for the lookup's cast to hold. The same applies to switchWhatsapp.
   */
  @NonNull
  public final SwitchCompat switchWakeup;

  @NonNull
  public final SwitchCompat switchWhatsapp;

  @NonNull
  public final TextView textContactDetails;

  @NonNull
  public final TextView textTravelDetail;

  @NonNull
  public final TextView textTravelReturn;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvArrivalTimeReturn;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDateTimeReturn;

  @NonNull
  public final TextView tvDeptTime;

  @NonNull
  public final TextView tvDeptTimeReturn;

  @NonNull
  public final TextView tvExistingCustomer;

  @NonNull
  public final TextView tvExistingCustomerReturn;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareReturn;

  @NonNull
  public final TextView tvSourceDest;

  @NonNull
  public final TextView tvSourceDestReturn;

  @NonNull
  public final TextView tvTaxStatus;

  @NonNull
  public final TextView tvTotalFare;

  /**
   * Private, so bind is the only way to build one. Parameters follow the same alphabetical order
   * bind uses, so adding a view means changing the field, parameter, assignment, lookup and the
   * final constructor call together.
   */
  private ActivityTravellersBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox chkBusinessTravel, @NonNull CheckBox chkCopyOnward,
      @NonNull EditText countryCodeET, @NonNull EditText etCity, @NonNull EditText etEmail,
      @NonNull EditText etGst, @NonNull EditText etMobileNumber, @NonNull EditText etPincode,
      @NonNull EditText etResistrationName, @NonNull EditText etStateList,
      @NonNull TextView gstInfoIV, @NonNull LinearLayout layoutBusiness,
      @NonNull LinearLayout layoutGst, @NonNull LinearLayout layoutPincode,
      @NonNull LinearLayout layoutTravellerDetailsReturn, @NonNull LinearLayout layoutTripReturn,
      @NonNull LinearLayout layoutWhatsapp, @NonNull LinearLayout mainLayout,
      @NonNull Button proceed, @NonNull LayoutProgressBarBinding progressBar,
      @NonNull RecyclerView rvTravellers, @NonNull RecyclerView rvTravellersReturn,
      @NonNull TextView smsNoteTV, @NonNull SwitchCompat switchWakeup,
      @NonNull SwitchCompat switchWhatsapp, @NonNull TextView textContactDetails,
      @NonNull TextView textTravelDetail, @NonNull TextView textTravelReturn,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvArrivalTimeReturn, @NonNull TextView tvDateTime,
      @NonNull TextView tvDateTimeReturn, @NonNull TextView tvDeptTime,
      @NonNull TextView tvDeptTimeReturn, @NonNull TextView tvExistingCustomer,
      @NonNull TextView tvExistingCustomerReturn, @NonNull TextView tvFare,
      @NonNull TextView tvFareReturn, @NonNull TextView tvSourceDest,
      @NonNull TextView tvSourceDestReturn, @NonNull TextView tvTaxStatus,
      @NonNull TextView tvTotalFare) {
    this.rootView = rootView;
    this.chkBusinessTravel = chkBusinessTravel;
    this.chkCopyOnward = chkCopyOnward;
    this.countryCodeET = countryCodeET;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etGst = etGst;
    this.etMobileNumber = etMobileNumber;
    this.etPincode = etPincode;
    this.etResistrationName = etResistrationName;
    this.etStateList = etStateList;
    this.gstInfoIV = gstInfoIV;
    this.layoutBusiness = layoutBusiness;
    this.layoutGst = layoutGst;
    this.layoutPincode = layoutPincode;
    this.layoutTravellerDetailsReturn = layoutTravellerDetailsReturn;
    this.layoutTripReturn = layoutTripReturn;
    this.layoutWhatsapp = layoutWhatsapp;
    this.mainLayout = mainLayout;
    this.proceed = proceed;
    this.progressBar = progressBar;
    this.rvTravellers = rvTravellers;
    this.rvTravellersReturn = rvTravellersReturn;
    this.smsNoteTV = smsNoteTV;
    this.switchWakeup = switchWakeup;
    this.switchWhatsapp = switchWhatsapp;
    this.textContactDetails = textContactDetails;
    this.textTravelDetail = textTravelDetail;
    this.textTravelReturn = textTravelReturn;
    this.toolbar = toolbar;
    this.tvArrivalTime = tvArrivalTime;
    this.tvArrivalTimeReturn = tvArrivalTimeReturn;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeReturn = tvDateTimeReturn;
    this.tvDeptTime = tvDeptTime;
    this.tvDeptTimeReturn = tvDeptTimeReturn;
    this.tvExistingCustomer = tvExistingCustomer;
    this.tvExistingCustomerReturn = tvExistingCustomerReturn;
    this.tvFare = tvFare;
    this.tvFareReturn = tvFareReturn;
    this.tvSourceDest = tvSourceDest;
    this.tvSourceDestReturn = tvSourceDestReturn;
    this.tvTaxStatus = tvTaxStatus;
    this.tvTotalFare = tvTotalFare;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so nothing supplies layout params for the
   * root.
   */
  @NonNull
  public static ActivityTravellersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, and that
    // root is what bind must get; parent is still passed so the root gets matching layout params.
    // With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_travellers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravellersBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor call; only a full pass through all forty-three lookups reaches the return.
    missingId: {
      id = R.id.chkBusinessTravel;
      // findChildViewById searches the views inside rootView, and the match is cast to the
      // declared type on assignment, so a view of the wrong class throws ClassCastException here
      // rather than reaching the missing-id path.
      CheckBox chkBusinessTravel = ViewBindings.findChildViewById(rootView, id);
      if (chkBusinessTravel == null) {
        break missingId;
      }

      id = R.id.chkCopyOnward;
      CheckBox chkCopyOnward = ViewBindings.findChildViewById(rootView, id);
      if (chkCopyOnward == null) {
        break missingId;
      }

      id = R.id.countryCodeET;
      EditText countryCodeET = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeET == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGst;
      EditText etGst = ViewBindings.findChildViewById(rootView, id);
      if (etGst == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etPincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etResistrationName;
      EditText etResistrationName = ViewBindings.findChildViewById(rootView, id);
      if (etResistrationName == null) {
        break missingId;
      }

      id = R.id.etStateList;
      EditText etStateList = ViewBindings.findChildViewById(rootView, id);
      if (etStateList == null) {
        break missingId;
      }

      id = R.id.gstInfoIV;
      TextView gstInfoIV = ViewBindings.findChildViewById(rootView, id);
      if (gstInfoIV == null) {
        break missingId;
      }

      id = R.id.layoutBusiness;
      LinearLayout layoutBusiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusiness == null) {
        break missingId;
      }

      id = R.id.layoutGst;
      LinearLayout layoutGst = ViewBindings.findChildViewById(rootView, id);
      if (layoutGst == null) {
        break missingId;
      }

      id = R.id.layoutPincode;
      LinearLayout layoutPincode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPincode == null) {
        break missingId;
      }

      id = R.id.layoutTravellerDetailsReturn;
      LinearLayout layoutTravellerDetailsReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravellerDetailsReturn == null) {
        break missingId;
      }

      id = R.id.layoutTripReturn;
      LinearLayout layoutTripReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripReturn == null) {
        break missingId;
      }

      id = R.id.layoutWhatsapp;
      LinearLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // The id is main_layout, not mainLayout; renaming either side breaks this lookup.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.proceed;
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is the root of an included layout, which keeps the id
      // given at the include.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // LayoutProgressBarBinding.bind resolves the included layout's children and throws for one
      // of them before any of the later lookups here run, so a missing view inside the progress
      // bar is reported ahead of, for example, a missing rvTravellers.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = R.id.rvTravellers;
      RecyclerView rvTravellers = ViewBindings.findChildViewById(rootView, id);
      if (rvTravellers == null) {
        break missingId;
      }

      id = R.id.rvTravellersReturn;
      RecyclerView rvTravellersReturn = ViewBindings.findChildViewById(rootView, id);
      if (rvTravellersReturn == null) {
        break missingId;
      }

      id = R.id.smsNoteTV;
      TextView smsNoteTV = ViewBindings.findChildViewById(rootView, id);
      if (smsNoteTV == null) {
        break missingId;
      }

      id = R.id.switchWakeup;
      SwitchCompat switchWakeup = ViewBindings.findChildViewById(rootView, id);
      if (switchWakeup == null) {
        break missingId;
      }

      id = R.id.switchWhatsapp;
      SwitchCompat switchWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (switchWhatsapp == null) {
        break missingId;
      }

      id = R.id.textContactDetails;
      TextView textContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetails == null) {
        break missingId;
      }

      id = R.id.textTravelDetail;
      TextView textTravelDetail = ViewBindings.findChildViewById(rootView, id);
      if (textTravelDetail == null) {
        break missingId;
      }

      id = R.id.textTravelReturn;
      TextView textTravelReturn = ViewBindings.findChildViewById(rootView, id);
      if (textTravelReturn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as progressBar: the included toolbar root is found as a View, then
      // ToolbarBinding.bind resolves its children and can throw for them.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvArrivalTimeReturn;
      TextView tvArrivalTimeReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTimeReturn == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDateTimeReturn;
      TextView tvDateTimeReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeReturn == null) {
        break missingId;
      }

      id = R.id.tvDeptTime;
      TextView tvDeptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptTime == null) {
        break missingId;
      }

      id = R.id.tvDeptTimeReturn;
      TextView tvDeptTimeReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptTimeReturn == null) {
        break missingId;
      }

      id = R.id.tvExistingCustomer;
      TextView tvExistingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingCustomer == null) {
        break missingId;
      }

      id = R.id.tvExistingCustomerReturn;
      TextView tvExistingCustomerReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingCustomerReturn == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFareReturn;
      TextView tvFareReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvFareReturn == null) {
        break missingId;
      }

      id = R.id.tvSourceDest;
      TextView tvSourceDest = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDest == null) {
        break missingId;
      }

      id = R.id.tvSourceDestReturn;
      TextView tvSourceDestReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDestReturn == null) {
        break missingId;
      }

      id = R.id.tvTaxStatus;
      TextView tvTaxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalFare;
      TextView tvTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      // Reached only after all forty-three lookups succeeded; the FrameLayout cast assumes the
      // layout's root type and throws ClassCastException if it is anything else.
      return new ActivityTravellersBinding((FrameLayout) rootView, chkBusinessTravel, chkCopyOnward,
          countryCodeET, etCity, etEmail, etGst, etMobileNumber, etPincode, etResistrationName,
          etStateList, gstInfoIV, layoutBusiness, layoutGst, layoutPincode,
          layoutTravellerDetailsReturn, layoutTripReturn, layoutWhatsapp, mainLayout, proceed,
          binding_progressBar, rvTravellers, rvTravellersReturn, smsNoteTV, switchWakeup,
          switchWhatsapp, textContactDetails, textTravelDetail, textTravelReturn, binding_toolbar,
          tvArrivalTime, tvArrivalTimeReturn, tvDateTime, tvDateTimeReturn, tvDeptTime,
          tvDeptTimeReturn, tvExistingCustomer, tvExistingCustomerReturn, tvFare, tvFareReturn,
          tvSourceDest, tvSourceDestReturn, tvTaxStatus, tvTotalFare);
    }
    // getResourceName turns the id that failed into its full package:type/entry name, so the
    // message shows which view the layout lacks rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
