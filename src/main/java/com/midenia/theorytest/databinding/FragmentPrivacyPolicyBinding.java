/*
 * Wraps the privacy-policy layout so callers get typed view references instead of repeated
 * lookups. Both inflate overloads build the layout and hand its root to bind. bind finds the
 * header, progress bar, progress container and web-view container in that order and stores them in
 * final fields. If any of them is absent, bind throws a NullPointerException naming the first
 * missing id, so a layout that drops one of these views fails as soon as the binding is made.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressViewContainer;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderView header, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressViewContainer, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.header = header;
    this.progress = progress;
    this.progressViewContainer = progressViewContainer;
    this.webViewContainer = webViewContainer;
  }

  /**
   * The override narrows the return type to RelativeLayout, so callers need no cast to use
   * RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build the root's layout params
    // from parent, while bind still receives the layout's own root. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressViewContainer;
      RelativeLayout progressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressViewContainer == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPrivacyPolicyBinding((RelativeLayout) rootView, header, progress,
          progressViewContainer, webViewContainer);
    }
    // Reached only through a break. If progress is missing, header has already been found, id
    // still holds R.id.progress, and getResourceName turns it into the full resource name that
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
