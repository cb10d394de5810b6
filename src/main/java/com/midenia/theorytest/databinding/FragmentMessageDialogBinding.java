/*
 * Gives typed access to the fragment_message_dialog layout: a close control and two containers
 * around a web view. inflate builds the layout with an optional parent and passes its root to
 * bind. bind looks up the three ids in order and throws naming the first one that is absent;
 * otherwise it returns a binding whose getRoot is the layout's RelativeLayout root.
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

public final class FragmentMessageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeIcon, @NonNull FrameLayout webViewContainer,
      @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.webViewContainer = webViewContainer;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is done below so that bind
    // receives the root rather than the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      // Reached only when close_icon, web_view_container and web_view_layout were all found. A
      // root that is not a RelativeLayout throws ClassCastException at this cast.
      return new FragmentMessageDialogBinding((RelativeLayout) rootView, closeIcon, webViewContainer,
          webViewLayout);
    }
    // Example: with web_view_container absent, close_icon passes, the second lookup breaks out,
    // and the message names id/web_view_container. web_view_layout is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
