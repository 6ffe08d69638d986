/*
 * Gives typed access to the deals dialog's description list, its three buttons and the
 * layoutButtons container. inflate builds R.layout.dialog_deals and passes the root to bind. bind
 * finds btnCancel, btnOkay, btnSignup, layoutButtons and rvDescription in that order and throws
 * NullPointerException naming the first one missing. All five are required, so the layout must
 * contain every one, including buttons a given dialog leaves hidden.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.dialog_deals: the deal descriptions, then either btnOkay or the
 * cancel and sign-up pair in layoutButtons.
 */
public final class DialogDealsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RecyclerView rvDescription;

  /**
   * Private, so bind is the only way to build one; parameters follow the order bind resolves the
   * views in.
   */
  private DialogDealsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOkay, @NonNull Button btnSignup, @NonNull LinearLayout layoutButtons,
      @NonNull RecyclerView rvDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.btnSignup = btnSignup;
    this.layoutButtons = layoutButtons;
    this.rvDescription = rvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's own root rather than parent, which bind
    // needs; parent still supplies layout params. attachToParent true requires a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDealsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break out of this block reports exactly the
    // view that was absent.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.rvDescription;
      RecyclerView rvDescription = ViewBindings.findChildViewById(rootView, id);
      if (rvDescription == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast assumes a LinearLayout root and
      // throws ClassCastException for any other root type.
      return new DialogDealsBinding((LinearLayout) rootView, btnCancel, btnOkay, btnSignup,
          layoutButtons, rvDescription);
    }
    // getResourceName turns the integer id into its full resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
