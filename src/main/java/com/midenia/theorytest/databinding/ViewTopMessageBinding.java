/*
 * Gives typed access to a top message layout: a message text view and yes and no buttons under a
 * LinearLayout root. The inflate overloads inflate R.layout.view_top_message and hand the result
 * to bind, which finds message, no_button and yes_button in that order and throws
 * NullPointerException naming the first missing id. The root has no public field of its own and is
 * reached only through getRoot.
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

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewTopMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final CustomButton noButton;

  @NonNull
  public final CustomButton yesButton;

  private ViewTopMessageBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView message,
      @NonNull CustomButton noButton, @NonNull CustomButton yesButton) {
    this.rootView = rootView;
    this.message = message;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout's own root; it is added to
    // parent only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_top_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the error names the first view missing in the order
    // message, no_button, yes_button.
    missingId: {
      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_button;
      CustomButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      CustomButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException instead of the
      // missing-id error.
      return new ViewTopMessageBinding((LinearLayout) rootView, message, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
