/*
 * Wraps the child_city_selection layout, a LinearLayout holding a container, a city text view and
 * a divider, so callers set each item through fields. Both inflate methods pass the new tree to
 * bind. bind finds the three children in order and throws with the first missing view's resource
 * name.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

public final class ChildCitySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCitySelection;

  @NonNull
  public final TextView tvCity;

  /**
   * Typed as plain View, so any view class with the id viewDivider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so only bind creates instances, after checking every argument against null.
   */
  private ChildCitySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCitySelection, @NonNull TextView tvCity,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.layoutCitySelection = layoutCitySelection;
    this.tvCity = tvCity;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; a true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.child_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildCitySelectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, with id still holding the view that was not found.
    missingId: {
      id = R.id.layout_city_selection;
      LinearLayout layoutCitySelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCitySelection == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChildCitySelectionBinding((LinearLayout) rootView, layoutCitySelection, tvCity,
          viewDivider);
    }
    // The message carries the full name in the form package:id/entry, so a missing tvCity ends in
    // id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
