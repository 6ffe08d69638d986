/*
 * Gives typed access to the country code bottom sheet's two views, the list and its search field.
 * inflate builds the layout and passes the root to bind; bind resolves countryRV, then searchIV,
 * and throws NullPointerException naming the first one missing, so both fields are set on any
 * returned object.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.bottomsheet_country_code: a search field over the country code list.
 */
public final class BottomsheetCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRV;

  /**
   * Typed as EditText; bind's lookup casts to that type, so the view with this id must be an
   * EditText or subclass.
   */
  @NonNull
  public final EditText searchIV;

  private BottomsheetCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryRV, @NonNull EditText searchIV) {
    this.rootView = rootView;
    this.countryRV = countryRV;
    this.searchIV = searchIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the sheet's own root rather than parent, which bind needs; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottomsheet_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countryRV;
      RecyclerView countryRV = ViewBindings.findChildViewById(rootView, id);
      if (countryRV == null) {
        break missingId;
      }

      id = R.id.searchIV;
      EditText searchIV = ViewBindings.findChildViewById(rootView, id);
      if (searchIV == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BottomsheetCountryCodeBinding((LinearLayout) rootView, countryRV, searchIV);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
