/*
 * Gives typed access to the views of fragment_boarding_dropping_point. inflate builds the tree
 * from that layout and passes its LinearLayout root to bind. bind checks that each required child
 * id is present before the private constructor stores the views. A missing child stops bind at
 * that id with a NullPointerException naming it, so a returned instance always has every field
 * set.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

public final class FragmentBoardingDroppingPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutSelectDropPoint;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView rvBoardingDroppingPoints;

  @NonNull
  public final TextView textBpdp;

  private FragmentBoardingDroppingPointBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imgLocation, @NonNull ImageView imgSearch,
      @NonNull LinearLayout layoutSelectDropPoint, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView rvBoardingDroppingPoints, @NonNull TextView textBpdp) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgLocation = imgLocation;
    this.imgSearch = imgSearch;
    this.layoutSelectDropPoint = layoutSelectDropPoint;
    this.mainLayout = mainLayout;
    this.rvBoardingDroppingPoints = rvBoardingDroppingPoints;
    this.textBpdp = textBpdp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardingDroppingPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no parent LayoutParams; the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardingDroppingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's own root; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.fragment_boarding_dropping_point, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardingDroppingPointBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with its id set, so the error below can name it.
    int id;
    missingId: {
      // Checked first, so if et_search and any later id are both missing, the message names
      // et_search.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layout_select_drop_point;
      LinearLayout layoutSelectDropPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDropPoint == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rvBoardingDroppingPoints;
      // The RecyclerView is only found and stored here; no adapter or layout manager is set by
      // this class.
      RecyclerView rvBoardingDroppingPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvBoardingDroppingPoints == null) {
        break missingId;
      }

      id = R.id.text_bpdp;
      TextView textBpdp = ViewBindings.findChildViewById(rootView, id);
      if (textBpdp == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so it needs no id of its own but must be a
      // LinearLayout.
      return new FragmentBoardingDroppingPointBinding((LinearLayout) rootView, etSearch, imgLocation,
          imgSearch, layoutSelectDropPoint, mainLayout, rvBoardingDroppingPoints, textBpdp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
