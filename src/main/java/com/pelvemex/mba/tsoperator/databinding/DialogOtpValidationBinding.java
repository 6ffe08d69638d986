/*
 * Typed handle on the OTP validation layout: a LinearLayout root holding a submit button, the OTP
 * EditText, a close view, a title image and three text views including the resend link. inflate
 * passes the inflated root to bind. bind looks up the seven children in order and throws
 * NullPointerException naming the first that is missing, so every public field is set once the
 * binding exists.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.dialog_otp_validation: the OTP entry with close, resend and submit.
 */
public final class DialogOtpValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final EditText etOtp;

  /**
   * Despite its prefix, imgClose is bound as a TextView, matching the type used in bind; any click
   * or text handling goes through TextView.
   */
  @NonNull
  public final TextView imgClose;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvTitle;

  private DialogOtpValidationBinding(@NonNull LinearLayout rootView, @NonNull Button btnRight,
      @NonNull EditText etOtp, @NonNull TextView imgClose, @NonNull ImageView imgTitle,
      @NonNull TextView tvContent, @NonNull TextView tvResendOtp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.etOtp = etOtp;
    this.imgClose = imgClose;
    this.imgTitle = imgTitle;
    this.tvContent = tvContent;
    this.tvResendOtp = tvResendOtp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets the root take layout params from it, while attach false
    // returns the layout root itself for bind. A true attachToParent adds it afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_otp_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpValidationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each lookup before it runs, so the thrown message names the first child not found.
    // For example, with tvResendOtp absent, the message carries that ID's resource name and
    // tvTitle is never looked up.
    missingId: {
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

      id = R.id.imgClose;
      TextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogOtpValidationBinding((LinearLayout) rootView, btnRight, etOtp, imgClose,
          imgTitle, tvContent, tvResendOtp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
