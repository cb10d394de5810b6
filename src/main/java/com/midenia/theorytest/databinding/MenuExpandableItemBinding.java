/*
 * Holds typed references to the views of the expandable menu item: the expand icon, the icon, the
 * text and the root row. inflate builds the layout and passes it to bind. bind resolves the
 * children in the order expand icon, icon, text and stops at the first one that is absent. Fields
 * are final and set once in the private constructor, so a binding stays tied to the one view tree
 * it was built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class MenuExpandableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView text;

  private MenuExpandableItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull ImageView icon,
      @NonNull RelativeLayout item, @NonNull TextView text) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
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
  public static MenuExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuExpandableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.expand_icon;
      // findChildViewById infers its return type from this local. A view with this id that is not
      // an AppCompatImageView throws ClassCastException here instead of returning null.
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MenuExpandableItemBinding((RelativeLayout) rootView, expandIcon, icon, item, text);
    }
    // This line is reached only through a break. With expand_icon and icon present but text
    // absent, id equals R.id.text, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
