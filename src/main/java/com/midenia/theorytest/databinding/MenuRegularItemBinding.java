/*
 * Binds the regular menu item layout: a balloon text, an icon, a text, and the RelativeLayout row
 * that is also the root. inflate can add the new root to the parent, and then bind looks up
 * balloon, icon and text in that order. The holder is constructed only once all three are found.
 * getRoot and item return the same RelativeLayout.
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

public final class MenuRegularItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balloon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView text;

  private MenuRegularItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView balloon,
      @NonNull ImageView icon, @NonNull RelativeLayout item, @NonNull TextView text) {
    this.rootView = rootView;
    this.balloon = balloon;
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
  public static MenuRegularItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRegularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the view is added only by the explicit addView below.
    // bind then runs on the same root whether it was attached or not.
    View root = inflater.inflate(R.layout.menu_regular_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRegularItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this labeled block with id set to the view that was missing, and the
    // return is skipped. A successful pass returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.balloon;
      TextView balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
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

      return new MenuRegularItemBinding((RelativeLayout) rootView, balloon, icon, item, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
