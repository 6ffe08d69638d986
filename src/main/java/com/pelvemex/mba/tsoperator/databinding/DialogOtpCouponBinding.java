/*
 * Typed handle on the OTP coupon dialog layout: a LinearLayout root with three buttons, an OTP
 * EditText and two text views. inflate turns the layout into views and passes its root to bind,
 * which looks up all six children in a fixed order and stops at the first one absent. Callers read
 * the entered code from etOtp and attach click handlers to the buttons through these fields, which
 * are set once and never reassigned.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.dialog_otp_coupon: a titled message, an OTP field and three buttons.
 */
public final class DialogOtpCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCenter;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogOtpCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnCenter,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull EditText etOtp,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etOtp = etOtp;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over so the root gets layout params from it, but attach is false so
    // this returns the layout root that bind needs. With attachToParent true, addView does the
    // attach and the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_otp_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so the exception names the
    // first absent view. If btnRight were missing, id would still be R.id.btnRight at the break,
    // and etOtp, tvContent and tvTitle would never be searched.
    missingId: {
      id = R.id.btnCenter;
      Button btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException.
      return new DialogOtpCouponBinding((LinearLayout) rootView, btnCenter, btnLeft, btnRight,
          etOtp, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
