/*
 * Inflates view_highway_search_item and binds its two required children, a CustomEllipsizeTextView
 * as text and a CustomTextView as title, beside the LinearLayout root. Both inflate overloads end
 * in bind, which returns the binding or throws naming the missing ID.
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

import com.midenia.refactoring.presentation.main.highway.search.CustomEllipsizeTextView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewHighwaySearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEllipsizeTextView text;

  @NonNull
  public final CustomTextView title;

  private ViewHighwaySearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEllipsizeTextView text, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root stays detached, with no layout params from a parent.
   */
  @NonNull
  public static ViewHighwaySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighwaySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are fitted to parent without attaching the view. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_highway_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the cast in the return to succeed.
   */
  @NonNull
  public static ViewHighwaySearchItemBinding bind(@NonNull View rootView) {
    int id;
    // The text ID is checked first. If only title is missing, text resolves, id ends at
    // R.id.title, and the thrown message names title.
    missingId: {
      id = R.id.text;
      CustomEllipsizeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewHighwaySearchItemBinding((LinearLayout) rootView, text, title);
    }
    // Gives the failed ID's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
