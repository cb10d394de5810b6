/*
 * Inflates the drawer_list_item layout, or wraps an existing view from it, and binds its
 * RelativeLayout root to four children: two TextViews, an ImageView and a SwitchCompat. Either
 * inflate overload leads into bind, which checks each child in turn and builds the binding only
 * when all four are found. The public fields then give direct typed access for the caller that
 * fills in the row.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balloon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView text;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private DrawerListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView balloon,
      @NonNull ImageView icon, @NonNull SwitchCompat switcher, @NonNull TextView text) {
    this.rootView = rootView;
    this.balloon = balloon;
    this.icon = icon;
    this.switcher = switcher;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps the returned root as
    // the row itself, which bind expects.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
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

      id = R.id.switcher;
      // The assignment casts the found view to SwitchCompat; a view with this id but of another
      // class raises ClassCastException, not the missing-view error.
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DrawerListItemBinding((RelativeLayout) rootView, balloon, icon, switcher, text);
    }
    // id holds the failed lookup's value, because each step overwrites it just before searching,
    // e.g. a missing switcher reports switcher even though balloon and icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
