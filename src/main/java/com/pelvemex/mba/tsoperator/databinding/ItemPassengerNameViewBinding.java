/*
 * Wraps one row of item_passenger_name_view, a LinearLayout holding three TextViews, so code
 * filling the row sets text through fields instead of id lookups. inflate produces the row, and
 * bind checks the three ids in order. bind throws with the first missing id's resource name, or
 * else builds the object from the root and those views.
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

public final class ItemPassengerNameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPassengerDetails;

  @NonNull
  public final TextView itemPassengerName;

  @NonNull
  public final TextView itemSeatNumber;

  private ItemPassengerNameViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPassengerDetails, @NonNull TextView itemPassengerName,
      @NonNull TextView itemSeatNumber) {
    this.rootView = rootView;
    this.itemPassengerDetails = itemPassengerDetails;
    this.itemPassengerName = itemPassengerName;
    this.itemSeatNumber = itemSeatNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row whose root has no LayoutParams from a parent; the three-argument form
    // with a parent and attachToParent false gives it parent-specific LayoutParams without
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_passenger_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerNameViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with its id set, so the error below can name it.
    int id;
    missingId: {
      // If only item_seat_number is missing, the first two lookups succeed and their views are
      // dropped when the block is left.
      id = R.id.item_passenger_details;
      TextView itemPassengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemPassengerDetails == null) {
        break missingId;
      }

      id = R.id.item_passenger_name;
      TextView itemPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (itemPassengerName == null) {
        break missingId;
      }

      id = R.id.item_seat_number;
      TextView itemSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSeatNumber == null) {
        break missingId;
      }

      // The same root passed in is cast and kept, so getRoot returns it unchanged.
      return new ItemPassengerNameViewBinding((LinearLayout) rootView, itemPassengerDetails,
          itemPassengerName, itemSeatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
