/*
 * Collects the views of the fragment_dialog_explanation layout: a close control, a header
 * container, a title text, and two containers. Callers get an instance either from inflate, which
 * builds the tree and delegates to bind, or from bind on a tree they already hold. bind looks up
 * five ids in order and only constructs the object once all of them are found, so the public
 * fields are never null.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentDialogExplanationBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot. Its RelativeLayout type matches the cast in
   * bind, which fails for any other root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeIcon;

  /**
   * In this layout the view with id header must be a RelativeLayout, because bind requests it with
   * that type.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentDialogExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeIcon, @NonNull RelativeLayout header, @NonNull CustomTextView title,
      @NonNull FrameLayout webViewContainer, @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.header = header;
    this.title = title;
    this.webViewContainer = webViewContainer;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new tree detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning parent, so bind receives the layout's own root.
    // Attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_explanation, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogExplanationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Example: with close_icon and header found but title absent, the block is left with id equal
    // to R.id.title, and the two container ids are not searched.
    missingId: {
      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      // The type is taken from the variable, so a title view that is not a CustomTextView raises a
      // ClassCastException here.
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null values.
      return new FragmentDialogExplanationBinding((RelativeLayout) rootView, closeIcon, header,
          title, webViewContainer, webViewLayout);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
