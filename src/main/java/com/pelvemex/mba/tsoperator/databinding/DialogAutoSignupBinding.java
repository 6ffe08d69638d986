/*
 * Holds the sign-up dialog's views as final fields: three buttons, a title image and text, a
 * content text, and for each of name, email and phone a TextView plus an input field inside its
 * TextInputLayout. inflate builds R.layout.dialog_auto_signup and hands the root to bind, which
 * resolves all fifteen views in alphabetical order of their field names and throws
 * NullPointerException naming the first id not found. Each input and its parent layout are found
 * separately by id, so both must carry an id in the layout even though one contains the other.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.dialog_auto_signup. Each editable field sits in a parent that starts gone
 * and is shown when its text label is tapped.
 */
public final class DialogAutoSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCenter;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Found by its own id, not taken from etEmail's parent, so it stays valid even if the layout
   * later wraps the input in another view; the same holds for etNameParent and etPhoneParent.
   */
  @NonNull
  public final TextInputLayout etEmailParent;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputLayout etNameParent;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout etPhoneParent;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which has already checked each argument against null.
   */
  private DialogAutoSignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCenter,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull TextInputEditText etEmail,
      @NonNull TextInputLayout etEmailParent, @NonNull TextInputEditText etName,
      @NonNull TextInputLayout etNameParent, @NonNull TextInputEditText etPhone,
      @NonNull TextInputLayout etPhoneParent, @NonNull ImageView imgTitle,
      @NonNull TextView tvContent, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etEmail = etEmail;
    this.etEmailParent = etEmailParent;
    this.etName = etName;
    this.etNameParent = etNameParent;
    this.etPhone = etPhone;
    this.etPhoneParent = etPhoneParent;
    this.imgTitle = imgTitle;
    this.tvContent = tvContent;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root gets no parent to resolve its layout
   * params against.
   */
  @NonNull
  public static DialogAutoSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's own root rather than parent, which bind
    // requires. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_auto_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoSignupBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnCenter;
      Button btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // The cast here is to TextInputEditText, so a plain EditText with this id fails with
      // ClassCastException rather than the missing-id exception; the name and phone inputs follow
      // the same rule.
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailParent;
      // TextInputLayout from the Material components library; the layout must use that class or a
      // subclass at this id.
      TextInputLayout etEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (etEmailParent == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNameParent;
      TextInputLayout etNameParent = ViewBindings.findChildViewById(rootView, id);
      if (etNameParent == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneParent;
      TextInputLayout etPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneParent == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogAutoSignupBinding((LinearLayout) rootView, btnCenter, btnLeft, btnRight,
          etEmail, etEmailParent, etName, etNameParent, etPhone, etPhoneParent, imgTitle, tvContent,
          tvEmail, tvName, tvPhone, tvTitle);
    }
    // Resolves the failed id to its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
