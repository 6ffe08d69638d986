/*
 * Wraps the bpdp_layout resource so callers reach its ten child views through typed fields instead
 * of looking each one up by id. Either inflate method creates the view tree and hands it to bind.
 * bind looks up every child in a fixed order and builds the binding only when all of them are
 * found. If any child is missing, it throws with that view's resource name, so a mismatch between
 * the layout and this class shows up at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Each public field is resolved once in bind and never reassigned, so a caller reading one gets
 * the same view object that is shown on screen under the root.
 */
public final class BpdpLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is how ViewBinding users obtain the view to
   * add to a parent or set as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final ImageView imgViewStops;

  @NonNull
  public final ImageView imgViewStopsDest;

  @NonNull
  public final ConstraintLayout layoutDestination;

  @NonNull
  public final ConstraintLayout layoutSource;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIndexDest;

  @NonNull
  public final TextView tvSource;

  /**
   * Private, so bind is the only place instances are created, and bind passes only lookups it has
   * already checked against null.
   */
  private BpdpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout destinationLayout, @NonNull ImageView imgViewStops,
      @NonNull ImageView imgViewStopsDest, @NonNull ConstraintLayout layoutDestination,
      @NonNull ConstraintLayout layoutSource, @NonNull LinearLayout sourceLayout,
      @NonNull TextView tvDestination, @NonNull TextView tvIndex, @NonNull TextView tvIndexDest,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.destinationLayout = destinationLayout;
    this.imgViewStops = imgViewStops;
    this.imgViewStopsDest = imgViewStopsDest;
    this.layoutDestination = layoutDestination;
    this.layoutSource = layoutSource;
    this.sourceLayout = sourceLayout;
    this.tvDestination = tvDestination;
    this.tvIndex = tvIndex;
    this.tvIndexDest = tvIndexDest;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached view whose layout params are not generated
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the XML layout params can be resolved against it, but attach is
    // false so inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.bpdp_layout, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpdpLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only the first missing id
    // in this order is reported even if several are absent.
    missingId: {
      id = R.id.destination_layout;
      // findChildViewById is generic, so a view that has this id but is not a LinearLayout fails
      // the implicit cast with a ClassCastException rather than returning null.
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.img_view_stops;
      ImageView imgViewStops = ViewBindings.findChildViewById(rootView, id);
      if (imgViewStops == null) {
        break missingId;
      }

      id = R.id.img_view_stops_dest;
      ImageView imgViewStopsDest = ViewBindings.findChildViewById(rootView, id);
      if (imgViewStopsDest == null) {
        break missingId;
      }

      id = R.id.layout_destination;
      ConstraintLayout layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }

      id = R.id.layout_source;
      ConstraintLayout layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_index_dest;
      TextView tvIndexDest = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexDest == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new BpdpLayoutBinding((LinearLayout) rootView, destinationLayout, imgViewStops,
          imgViewStopsDest, layoutDestination, layoutSource, sourceLayout, tvDestination, tvIndex,
          tvIndexDest, tvSource);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing tv_index
    // produces a message ending in id/tv_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
