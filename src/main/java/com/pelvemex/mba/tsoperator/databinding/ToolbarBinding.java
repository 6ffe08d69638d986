/*
 * Typed handle on the toolbar layout, where the androidx Toolbar is the root and holds a back
 * container, a back icon and the title text. inflate passes the root to bind. bind takes the
 * Toolbar from the root itself and looks up the other three by ID, throwing NullPointerException
 * naming the first missing one.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.toolbar, whose root is the Toolbar itself. tvBack shows the screen title
 * inside btnBack, the tap target that leads back.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * The same object as rootView, so getRoot and toolbar are interchangeable.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImageBack;

  @NonNull
  public final TextView tvBack;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout btnBack,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarImageBack, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbar = toolbar;
    this.toolbarImageBack = toolbarImageBack;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the Toolbar its layout params, and attach false returns the Toolbar itself
    // for bind. A true attachToParent needs a non-null parent for the explicit addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs are snake_case while the fields are camelCase, so R.id.btn_back fills
      // btnBack.
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Taken by casting rather than by ID because the toolbar is the root, and findChildViewById
      // searches only below the root. A root of any other type throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_image_back;
      ImageView toolbarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageBack == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, btnBack, toolbar, toolbarImageBack, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
