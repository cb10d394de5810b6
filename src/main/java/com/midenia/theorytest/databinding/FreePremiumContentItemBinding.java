/*
 * Binds the free_premium_content_item layout, a LinearLayout root holding two BuyItem views. The
 * inflate overloads create the view tree and hand it to bind. bind requires both views to be
 * present before it builds the object, and otherwise throws with the missing ID's name.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.theorytest.R;

public final class FreePremiumContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuyItem inviteFriendsButton;

  @NonNull
  public final BuyItem shareButton;

  private FreePremiumContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull BuyItem inviteFriendsButton, @NonNull BuyItem shareButton) {
    this.rootView = rootView;
    this.inviteFriendsButton = inviteFriendsButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePremiumContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreePremiumContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from parent while still
    // returning the root itself. If attachToParent is true, parent must not be null, because it is
    // added to by hand.
    View root = inflater.inflate(R.layout.free_premium_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreePremiumContentItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names invite_friends_button.
      id = R.id.invite_friends_button;
      BuyItem inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      BuyItem shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new FreePremiumContentItemBinding((LinearLayout) rootView, inviteFriendsButton,
          shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
