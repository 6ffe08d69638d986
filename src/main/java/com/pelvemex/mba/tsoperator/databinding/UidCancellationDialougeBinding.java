/*
 * Binds the seven required child views of the uid_cancellation_dialouge layout, whose root is a
 * LinearLayout, to final fields. The inflate methods inflate the layout without attaching it,
 * optionally add it to the parent and then call bind. bind looks up each id in field order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvemex.mba.tsoperator.R;

public final class UidCancellationDialougeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelPercentTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView proceedTv;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as EditText, so the layout must hold an EditText or subclass at this id, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final EditText uidEt;

  @NonNull
  public final ImageView validateImage;

  private UidCancellationDialougeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelPercentTv, @NonNull TextView cancelTv, @NonNull TextView proceedTv,
      @NonNull TextView resendOtp, @NonNull TextView titleTv, @NonNull EditText uidEt,
      @NonNull ImageView validateImage) {
    this.rootView = rootView;
    this.cancelPercentTv = cancelPercentTv;
    this.cancelTv = cancelTv;
    this.proceedTv = proceedTv;
    this.resendOtp = resendOtp;
    this.titleTv = titleTv;
    this.uidEt = uidEt;
    this.validateImage = validateImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UidCancellationDialougeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UidCancellationDialougeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than the parent; attachment,
    // when requested, happens below.
    View root = inflater.inflate(R.layout.uid_cancellation_dialouge, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UidCancellationDialougeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a failed lookup it names the absent view for
    // the message below.
    int id;
    // A null lookup skips the remaining lookups and the return, jumping straight to the throw
    // after this block.
    missingId: {
      id = R.id.cancel_percent_tv;
      TextView cancelPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelPercentTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.proceed_tv;
      TextView proceedTv = ViewBindings.findChildViewById(rootView, id);
      if (proceedTv == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.uid_et;
      EditText uidEt = ViewBindings.findChildViewById(rootView, id);
      if (uidEt == null) {
        break missingId;
      }

      id = R.id.validate_image;
      ImageView validateImage = ViewBindings.findChildViewById(rootView, id);
      if (validateImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new UidCancellationDialougeBinding((LinearLayout) rootView, cancelPercentTv, cancelTv,
          proceedTv, resendOtp, titleTv, uidEt, validateImage);
    }
    // For example, if validate_image is absent, the six earlier lookups succeed, id is left at
    // R.id.validate_image, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
