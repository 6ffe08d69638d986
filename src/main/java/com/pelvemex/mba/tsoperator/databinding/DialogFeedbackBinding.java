/*
 * Typed handle on the feedback dialog layout: the root LinearLayout plus its button, icon and
 * message views. Both inflate overloads end in bind, which finds each child once and throws if any
 * is absent, so the public fields are set when construction returns.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.dialog_feedback, a message with an icon and one button.
 */
public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnOkay,
      @NonNull ImageView imgIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false so the call returns the layout's own root, which bind needs. The later addView
    // then does the attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the latest looked-up ID, so a break names the first missing view. With
    // imgIcon absent, the break leaves id at R.id.imgIcon and tvContent is never searched.
    missingId: {
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here, after every child was found.
      return new DialogFeedbackBinding((LinearLayout) rootView, btnOkay, imgIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
