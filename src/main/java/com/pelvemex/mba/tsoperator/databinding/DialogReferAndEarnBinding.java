/*
 * Typed handle on the refer-and-earn layout: a LinearLayout root with a close view and a message
 * view. inflate hands the inflated root to bind, which finds both children below it. bind throws
 * NullPointerException naming the first one missing, so both fields are set once construction
 * returns.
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
 * Binding for R.layout.dialog_refer_and_earn, a message with a close action.
 */
public final class DialogReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named like an image, imgClose is a TextView, the same type bind looks it up as.
   */
  @NonNull
  public final TextView imgClose;

  @NonNull
  public final TextView tvContent;

  private DialogReferAndEarnBinding(@NonNull LinearLayout rootView, @NonNull TextView imgClose,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attach stays false so the layout root comes
    // back for bind. attachToParent true then adds it through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferAndEarnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing imgClose is reported before tvContent is ever
    // searched.
    missingId: {
      id = R.id.imgClose;
      TextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new DialogReferAndEarnBinding((LinearLayout) rootView, imgClose, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
