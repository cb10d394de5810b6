/*
 * Binds the fragment_highway_web_view layout, whose only bound view is its FrameLayout root.
 * inflate builds the tree, and bind wraps that root without any id lookup.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midenia.theorytest.R;

public final class FragmentHighwayWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentHighwayWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighwayWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighwayWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_highway_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighwayWebViewBinding bind(@NonNull View rootView) {
    // There is no child id to report here, so a null root is rejected directly with the message
    // rootView instead of the missing-view path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webViewContainer and the root are the same FrameLayout object, so getRoot() and
    // webViewContainer refer to one view. A root of another type fails this cast with
    // ClassCastException.
    FrameLayout webViewContainer = (FrameLayout) rootView;

    return new FragmentHighwayWebViewBinding((FrameLayout) rootView, webViewContainer);
  }
}
