/*
 * Typed handle on the OTP verification layout: its LinearLayout root, the resend button, an inner
 * LinearLayout and the countdown text. inflate passes the inflated root to bind, which finds the
 * three children in order. If any is absent, bind throws NullPointerException carrying its
 * resource name.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.dialog_verify_otp. btnResendOtp starts gone and replaces otpTimer when
 * the countdown ends.
 */
public final class DialogVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResendOtp;

  /**
   * A LinearLayout looked up by its own ID below the root, so it is a different object from the
   * root returned by getRoot.
   */
  @NonNull
  public final LinearLayout otpTextLayout;

  @NonNull
  public final TextView otpTimer;

  private DialogVerifyOtpBinding(@NonNull LinearLayout rootView, @NonNull Button btnResendOtp,
      @NonNull LinearLayout otpTextLayout, @NonNull TextView otpTimer) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.otpTextLayout = otpTextLayout;
    this.otpTimer = otpTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attach false returns the layout's own
    // root for bind. When attachToParent is true, the explicit addView attaches it and the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyOtpBinding bind(@NonNull View rootView) {
    int id;
    // id holds each ID before its lookup, so the exception names the first missing child. With
    // otpTextLayout absent, the message names it and otpTimer is not searched.
    missingId: {
      id = R.id.btnResendOtp;
      Button btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.otpTextLayout;
      LinearLayout otpTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpTextLayout == null) {
        break missingId;
      }

      id = R.id.otpTimer;
      TextView otpTimer = ViewBindings.findChildViewById(rootView, id);
      if (otpTimer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogVerifyOtpBinding((LinearLayout) rootView, btnResendOtp, otpTextLayout,
          otpTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
