/*
 * Typed handle on a layout whose whole content is one ProgressBar. inflate passes that view to
 * bind, which only casts it. There are no child lookups, so no missing-ID exception can arise.
 */
package com.pelvemex.mba.tsoperator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvemex.mba.tsoperator.R;

/**
 * Binding for R.layout.layout_progress_bar: a single ProgressBar, gone until a request shows it.
 */
public final class LayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * The same object as rootView, since bind passes the one view for both; changes through either
   * reference affect the single bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private LayoutProgressBarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach false keeps the bar itself as the return
    // value. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    // The layout is this one view, so nothing below the root is looked up.
    ProgressBar progressBar = (ProgressBar) rootView;
    // Throws ClassCastException if the root is not a ProgressBar.
    return new LayoutProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
