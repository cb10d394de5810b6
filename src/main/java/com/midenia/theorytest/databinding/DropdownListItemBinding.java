/*
 * Inflates the dropdown_list_item layout, or wraps an existing view from it, and exposes its
 * RelativeLayout root with an ImageView and a TextView child. Both inflate overloads end in bind,
 * which finds both children first and throws with the first missing id if either is absent.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class DropdownListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView itemText;

  private DropdownListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value; the attachToParent
    // flag is then applied by addView.
    View root = inflater.inflate(R.layout.dropdown_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The arrow is checked before the item text, so that order decides which id is named when
      // both are missing.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other type throws ClassCastException here.
      return new DropdownListItemBinding((RelativeLayout) rootView, arrow, itemText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
