/*
 * Inflates the drawer_feedback_item layout, or wraps a view already inflated from it, and holds
 * typed references to its LinearLayout root and four ImageView children. Both inflate overloads
 * end in bind, which looks up every child once so callers can read the public fields. An instance
 * is built only after all four children are found; otherwise bind throws before construction.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class DrawerFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView fbIcon;

  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null when it
   * does.
   */
  private DrawerFeedbackItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView emailIcon,
      @NonNull ImageView fbIcon, @NonNull ImageView rateIcon, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.emailIcon = emailIcon;
    this.fbIcon = fbIcon;
    this.rateIcon = rateIcon;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and the call returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.drawer_feedback_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFeedbackItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.fb_icon;
      ImageView fbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbIcon == null) {
        break missingId;
      }

      id = R.id.rate_icon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.twitter_icon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of any other type
      // throws ClassCastException.
      return new DrawerFeedbackItemBinding((LinearLayout) rootView, emailIcon, fbIcon, rateIcon,
          twitterIcon);
    }
    // Reached only through a break. If fb_icon and twitter_icon are both absent, id still holds
    // fb_icon, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
