/*
 * Wraps the views of the menu child item layout so callers reach its icon, its text and its row
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * checks that every required child exists before it builds the holder. bind can also be called on
 * its own with a view inflated elsewhere.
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

public final class MenuChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView text;

  private MenuChildItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout item, @NonNull TextView text) {
    this.rootView = rootView;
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
  public static MenuChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters. Adding
    // the view stays under the attachToParent flag, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.menu_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChildItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // item is the root itself cast to RelativeLayout, not an id lookup. A root of another type
      // throws ClassCastException here.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MenuChildItemBinding((RelativeLayout) rootView, icon, item, text);
    }
    // id still holds the last id tried. If icon was found but text was not, the message names the
    // text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
