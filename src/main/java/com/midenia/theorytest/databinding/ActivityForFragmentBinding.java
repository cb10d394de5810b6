/*
 * Wraps the activity_for_fragment layout: a LinearLayout root with one FrameLayout found under the
 * fragment id. Both inflate methods inflate the layout and pass the root to bind. bind does the
 * child lookup and builds the holder, or throws naming the id it could not find.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class ActivityForFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  private ActivityForFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout parameters from it, but attaching is
    // left to the next step. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_for_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches only below rootView, so a root that is not a ViewGroup also
      // lands here.
      if (fragment == null) {
        break missingId;
      }

      return new ActivityForFragmentBinding((LinearLayout) rootView, fragment);
    }
    // Reached only after the break, when id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
