/*
 * Typed handle on the offer dialog layout, pairing its LinearLayout root with the offer ImageView.
 * Each inflate overload feeds the inflated root to bind, which finds the image below that root or
 * throws NullPointerException carrying the missing ID's resource name.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.dialog_offer, which shows one offer image.
 */
public final class DialogOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOffer;

  private DialogOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOffer) {
    this.rootView = rootView;
    this.imgOffer = imgOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the layout's own root comes
    // back for bind. When attachToParent is true, the explicit addView attaches it and the parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgOffer;
      ImageView imgOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgOffer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogOfferBinding((LinearLayout) rootView, imgOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
