/*
 * Wraps the root RelativeLayout of the buy_item layout and binds no child views, so bind only
 * checks and casts the root.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midenia.theorytest.R;

public final class BuyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BuyItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the RelativeLayout itself. addView then requires a non-null parent
    // when attaching.
    View root = inflater.inflate(R.layout.buy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyItemBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is one of only two ways bind can fail. The
    // other is the cast below, which throws ClassCastException for a root that is not a
    // RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BuyItemBinding((RelativeLayout) rootView);
  }
}
