/*
 * Inflates view_buy_item and binds five required children to final fields beside the LinearLayout
 * root: a balloon TextView, a RelativeLayout bound as itemButton, an ImageView icon and two
 * CustomTextViews. Both inflate overloads end in bind, which returns a fully filled binding or
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewBuyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBalloon;

  @NonNull
  public final RelativeLayout itemButton;

  @NonNull
  public final CustomTextView itemDescription;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final CustomTextView itemText;

  private ViewBuyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemBalloon,
      @NonNull RelativeLayout itemButton, @NonNull CustomTextView itemDescription,
      @NonNull ImageView itemIcon, @NonNull CustomTextView itemText) {
    this.rootView = rootView;
    this.itemBalloon = itemBalloon;
    this.itemButton = itemButton;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left detached and gets no layout params from a parent, so the caller places
   * getRoot() itself.
   */
  @NonNull
  public static ViewBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater fit the layout params to that parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_buy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the return fails even when all five children
   * exist.
   */
  @NonNull
  public static ViewBuyItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order item_balloon, item_button, item_description, item_icon, item_text.
    // The first null breaks past the return with id left on that ID, so a layout missing both
    // item_icon and item_text reports only item_icon.
    missingId: {
      id = R.id.item_balloon;
      TextView itemBalloon = ViewBindings.findChildViewById(rootView, id);
      if (itemBalloon == null) {
        break missingId;
      }

      id = R.id.item_button;
      RelativeLayout itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_description;
      CustomTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_text;
      CustomTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ViewBuyItemBinding((LinearLayout) rootView, itemBalloon, itemButton,
          itemDescription, itemIcon, itemText);
    }
    // Converts the failed integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
