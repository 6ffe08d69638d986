/*
 * Binds the views of the child_travellers layout, whose root is a LinearLayout, to final fields so
 * callers reach them without their own id lookups. Both inflate methods build the view tree and
 * then hand its root to bind. bind looks up every required child by id in a fixed order. It either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find. Each field is set once in the constructor and never changed, and getRoot returns the same
 * LinearLayout that was passed to bind.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private, so an instance never exists
 * with one of its view fields unset.
 */
public final class ChildTravellersBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its LinearLayout type holds because bind casts the
   * root to LinearLayout before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardIdLayout;

  @NonNull
  public final Spinner concessionCardType;

  @NonNull
  public final CardView concessionFarePrice;

  @NonNull
  public final EditText concessionIdNumber;

  @NonNull
  public final LinearLayout concessionLayout;

  @NonNull
  public final TextView concessionName;

  @NonNull
  public final LinearLayout concessionNameLayout;

  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPlace;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final LinearLayout idValidationLL;

  @NonNull
  public final LinearLayout layoutCardSpinner;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutPassportInfo;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final Spinner spinnerCardType;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvPassengerNumber;

  @NonNull
  public final TextView tvSeatNo;

  @NonNull
  public final TextInputLayout txtCardNumber;

  /**
   * Stores the views exactly as bind found them, with no checks of its own. bind passes them by
   * position, and many parameters share a type, so swapping two TextView or LinearLayout arguments
   * would still compile and put the wrong view in a field.
   */
  private ChildTravellersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardIdLayout, @NonNull Spinner concessionCardType,
      @NonNull CardView concessionFarePrice, @NonNull EditText concessionIdNumber,
      @NonNull LinearLayout concessionLayout, @NonNull TextView concessionName,
      @NonNull LinearLayout concessionNameLayout, @NonNull TextInputEditText etAge,
      @NonNull TextInputEditText etCardNumber, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPlace,
      @NonNull TextView fareText, @NonNull LinearLayout idValidationLL,
      @NonNull LinearLayout layoutCardSpinner, @NonNull LinearLayout layoutGender,
      @NonNull LinearLayout layoutPassportInfo, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender, @NonNull Spinner spinnerCardType,
      @NonNull TextView textGender, @NonNull TextView tvExpiryDate, @NonNull TextView tvIssueDate,
      @NonNull TextView tvPassengerNumber, @NonNull TextView tvSeatNo,
      @NonNull TextInputLayout txtCardNumber) {
    this.rootView = rootView;
    this.cardIdLayout = cardIdLayout;
    this.concessionCardType = concessionCardType;
    this.concessionFarePrice = concessionFarePrice;
    this.concessionIdNumber = concessionIdNumber;
    this.concessionLayout = concessionLayout;
    this.concessionName = concessionName;
    this.concessionNameLayout = concessionNameLayout;
    this.etAge = etAge;
    this.etCardNumber = etCardNumber;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPlace = etPlace;
    this.fareText = fareText;
    this.idValidationLL = idValidationLL;
    this.layoutCardSpinner = layoutCardSpinner;
    this.layoutGender = layoutGender;
    this.layoutPassportInfo = layoutPassportInfo;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.spinnerCardType = spinnerCardType;
    this.textGender = textGender;
    this.tvExpiryDate = tvExpiryDate;
    this.tvIssueDate = tvIssueDate;
    this.tvPassengerNumber = tvPassengerNumber;
    this.tvSeatNo = tvSeatNo;
    this.txtCardNumber = txtCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind itself; when built through inflate, that is the view the
    // inflater created.
    return rootView;
  }

  @NonNull
  public static ChildTravellersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a parent and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildTravellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent; the parent, when given, still lets the root's layout attributes become
    // LayoutParams suited to it.
    View root = inflater.inflate(R.layout.child_travellers, parent, false);
    // Attaching is done by hand here, so parent must not be null when attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws when the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ChildTravellersBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with its id set, so the error below can name it.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if etAge is
    // absent, the seven lookups before it succeed, the block is left with id equal to R.id.etAge,
    // and no object is built.
    missingId: {
      id = R.id.cardIdLayout;
      // findChildViewById returns whatever type the variable declares, so a view with this id but
      // of another class fails with ClassCastException on this assignment instead of reaching the
      // missing-view message.
      ConstraintLayout cardIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIdLayout == null) {
        break missingId;
      }

      id = R.id.concessionCardType;
      Spinner concessionCardType = ViewBindings.findChildViewById(rootView, id);
      if (concessionCardType == null) {
        break missingId;
      }

      id = R.id.concessionFarePrice;
      CardView concessionFarePrice = ViewBindings.findChildViewById(rootView, id);
      if (concessionFarePrice == null) {
        break missingId;
      }

      id = R.id.concessionIdNumber;
      EditText concessionIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (concessionIdNumber == null) {
        break missingId;
      }

      id = R.id.concessionLayout;
      LinearLayout concessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (concessionLayout == null) {
        break missingId;
      }

      id = R.id.concessionName;
      TextView concessionName = ViewBindings.findChildViewById(rootView, id);
      if (concessionName == null) {
        break missingId;
      }

      id = R.id.concessionNameLayout;
      LinearLayout concessionNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (concessionNameLayout == null) {
        break missingId;
      }

      id = R.id.etAge;
      TextInputEditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPlace;
      TextInputEditText etPlace = ViewBindings.findChildViewById(rootView, id);
      if (etPlace == null) {
        break missingId;
      }

      id = R.id.fareText;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = R.id.idValidationLL;
      LinearLayout idValidationLL = ViewBindings.findChildViewById(rootView, id);
      if (idValidationLL == null) {
        break missingId;
      }

      id = R.id.layoutCardSpinner;
      LinearLayout layoutCardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardSpinner == null) {
        break missingId;
      }

      // Layout ids may use underscores, as layout_gender here, while the field is named
      // layoutGender; when editing the layout, search by the id string, not by the field name.
      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutPassportInfo;
      LinearLayout layoutPassportInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassportInfo == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.spinnerCardType;
      Spinner spinnerCardType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCardType == null) {
        break missingId;
      }

      id = R.id.text_gender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvIssueDate;
      TextView tvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDate == null) {
        break missingId;
      }

      id = R.id.tvPassengerNumber;
      TextView tvPassengerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerNumber == null) {
        break missingId;
      }

      id = R.id.tvSeatNo;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextInputLayout txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast still requires the layout's root
      // itself to be a LinearLayout; a root of another type throws ClassCastException even with
      // all children present.
      return new ChildTravellersBinding((LinearLayout) rootView, cardIdLayout, concessionCardType,
          concessionFarePrice, concessionIdNumber, concessionLayout, concessionName,
          concessionNameLayout, etAge, etCardNumber, etFirstName, etLastName, etPlace, fareText,
          idValidationLL, layoutCardSpinner, layoutGender, layoutPassportInfo, rbFemale, rbMale,
          rgGender, spinnerCardType, textGender, tvExpiryDate, tvIssueDate, tvPassengerNumber,
          tvSeatNo, txtCardNumber);
    }
    // id holds the lookup that failed; getResourceName gives its full package:type/entry name, so
    // the message ends with, for example, id/etAge.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding with every field
    // filled or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
