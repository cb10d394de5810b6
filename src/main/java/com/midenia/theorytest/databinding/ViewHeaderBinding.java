/*
 * Inflates view_header, whose root is a RelativeLayout, and binds seven required children: an
 * action button and action icon, a back button container and its icon, the header text, and a home
 * button with its container. bind checks each ID in turn. Because the constructor is private and
 * bind rejects any missing view, a caller never receives a binding with a null field.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The view tree under it holds all seven bound children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final ImageView backButtonIcon;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final LinearLayout homeButtonContainer;

  /**
   * Reachable only from bind, after every lookup has returned non-null.
   */
  private ViewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton actionButton,
      @NonNull ImageView actionIcon, @NonNull LinearLayout backButton,
      @NonNull ImageView backButtonIcon, @NonNull CustomTextView headerText,
      @NonNull ImageView homeButton, @NonNull LinearLayout homeButtonContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.backButton = backButton;
    this.backButtonIcon = backButtonIcon;
    this.headerText = headerText;
    this.homeButton = homeButton;
    this.homeButtonContainer = homeButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-derived layout params, and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding the view is a separate step, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the return requires the root view to be a RelativeLayout.
   */
  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the failed ID. For example, if
    // back_button_icon is absent, action_button, action_icon and back_button resolve first, id
    // ends at back_button_icon, and the exception names it.
    missingId: {
      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The back button container and its icon are looked up separately under their own IDs, so
      // code that changes either must use the matching field.
      id = R.id.back_button;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_icon;
      ImageView backButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (backButtonIcon == null) {
        break missingId;
      }

      id = R.id.header_text;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.home_button_container;
      LinearLayout homeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonContainer == null) {
        break missingId;
      }

      return new ViewHeaderBinding((RelativeLayout) rootView, actionButton, actionIcon, backButton,
          backButtonIcon, headerText, homeButton, homeButtonContainer);
    }
    // Maps the failed ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
