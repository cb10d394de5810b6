/*
 * Inflates the drawer_lang_item layout, or wraps an existing view from it, and exposes its
 * LinearLayout root and two TextView children. Both inflate overloads end in bind, which must find
 * both children before a binding is built.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class DrawerLangItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dutchFlag;

  @NonNull
  public final TextView ukFlag;

  private DrawerLangItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dutchFlag,
      @NonNull TextView ukFlag) {
    this.rootView = rootView;
    this.dutchFlag = dutchFlag;
    this.ukFlag = ukFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, when asked for, happens
    // only through addView.
    View root = inflater.inflate(R.layout.drawer_lang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLangItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when dutch_flag and uk_flag are both absent, only
      // dutch_flag is reported.
      id = R.id.dutch_flag;
      TextView dutchFlag = ViewBindings.findChildViewById(rootView, id);
      if (dutchFlag == null) {
        break missingId;
      }

      id = R.id.uk_flag;
      TextView ukFlag = ViewBindings.findChildViewById(rootView, id);
      if (ukFlag == null) {
        break missingId;
      }

      // Both children were found at this point; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new DrawerLangItemBinding((LinearLayout) rootView, dutchFlag, ukFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
