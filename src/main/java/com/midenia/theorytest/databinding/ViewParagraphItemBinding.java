/*
 * Wraps an inflated paragraph-item layout and holds typed references to its arrow text, icon, text
 * view and RelativeLayout root. Both inflate overloads inflate the layout and end in bind, and
 * bind can also be called on a view that already exists. bind looks up each required child by id
 * and throws if any is absent, so a constructed binding has every field set. The root is exposed
 * both through getRoot and as item, since both refer to the same RelativeLayout.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewParagraphItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView arrow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final CustomTextView text;

  private ViewParagraphItemBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView arrow,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout item, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.item = item;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParagraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParagraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params that suit that
    // parent; attaching afterwards keeps one path into bind. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_paragraph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParagraphItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the labelled block leaves the id of the
    // first missing view for the error message.
    missingId: {
      id = R.id.arrow;
      CustomTextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // item is the root itself, so it needs no lookup; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-id error.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewParagraphItemBinding((RelativeLayout) rootView, arrow, icon, item, text);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
