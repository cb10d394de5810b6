/*
 * Binds one payment item layout: a RelativeLayout root with header, description and features texts
 * plus buy and restore buttons. inflate builds the tree and hands the root to bind. bind looks up
 * the five child views in order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton buyButton;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView features;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomButton restoreButton;

  private PaymentItemBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton buyButton,
      @NonNull CustomTextView description, @NonNull CustomTextView features,
      @NonNull CustomTextView header, @NonNull CustomButton restoreButton) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.description = description;
    this.features = features;
    this.header = header;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true the root is added to parent
   * afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. With
    // buy_button present and description absent, the message ends in id/description and the last
    // three IDs are never checked.
    missingId: {
      id = R.id.buy_button;
      CustomButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.features;
      CustomTextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.restore_button;
      CustomButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new PaymentItemBinding((RelativeLayout) rootView, buyButton, description, features,
          header, restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
