/*
 * Typed handle on the GST info layout: its LinearLayout root and the closeIV text view. inflate
 * builds the view tree and hands its root to bind, which looks closeIV up below the root and
 * throws NullPointerException naming the ID when it is absent.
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

/**
 * Binding for R.layout.dialog_gst_info, the GST info sheet that only closeIV dismisses.
 */
public final class DialogGstInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeIV;

  private DialogGstInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGstInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGstInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from the parent while
    // still returning the layout's own root for bind. A true attachToParent then adds it
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gst_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGstInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeIV;
      TextView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      // Reached only when closeIV was found; the cast requires a LinearLayout root.
      return new DialogGstInfoBinding((LinearLayout) rootView, closeIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
