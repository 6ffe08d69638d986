/*
 * Wraps the views of the city list layout in one object, so callers reach the search field, the
 * list and the nested toolbar through final fields instead of repeated lookups. Callers get an
 * instance from inflate, which inflates R.layout.activity_city and hands the new root to bind, or
 * from bind on a view tree that already exists. bind resolves every required view first and throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null field.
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
 * Binding for R.layout.activity_city, a searchable list under the shared toolbar. It also serves
 * the boarding and dropping point picker.
 */
public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Found by R.id.main_layout, whose spelling differs from this field's name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout mainLayout, @NonNull RecyclerView rvCity,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.mainLayout = mainLayout;
    this.rvCity = rvCity;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's own layout_ attributes have
   * no container to resolve against.
   */
  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, and bind
    // needs that root; parent is still passed so the root gets layout params from it. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed, which the
    // message below reports.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rvCity;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar's root carries R.id.toolbar; ToolbarBinding.bind then resolves the
      // toolbar's own views and can throw for one of them.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityCityBinding((LinearLayout) rootView, etSearch, mainLayout, rvCity,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
