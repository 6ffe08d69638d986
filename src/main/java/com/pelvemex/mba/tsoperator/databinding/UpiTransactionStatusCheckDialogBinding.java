/*
 * Typed handle on the UPI status dialog layout: a LinearLayout root and its cancel button. inflate
 * hands the inflated root to bind, which finds btnCancel below that root or throws
 * NullPointerException with the missing ID's resource name.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.upi_transaction_status_check_dialog, shown while a UPI payment is
 * checked; btnCancel is its only action.
 */
public final class UpiTransactionStatusCheckDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  private UpiTransactionStatusCheckDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiTransactionStatusCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiTransactionStatusCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater gives the root layout params from it. Attach false still
    // returns the layout's own root for bind, and attachToParent true adds it explicitly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.upi_transaction_status_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiTransactionStatusCheckDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the lookup failure skip the constructor and reach the throw with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new UpiTransactionStatusCheckDialogBinding((LinearLayout) rootView, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
