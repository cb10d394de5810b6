/*
 * Binds a section-item layout whose RelativeLayout root serves both as the root view and as item,
 * with one CustomTextView child named text. The inflate overloads inflate
 * R.layout.view_section_item and pass the result to bind, which looks up only text and throws
 * NullPointerException naming its id if absent.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewSectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final CustomTextView text;

  private ViewSectionItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout item,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.item = item;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; when attachToParent is true it must be non-null, since the
    // view is added to it by hand.
    View root = inflater.inflate(R.layout.view_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item needs no lookup because it is the root; the cast runs before any search, so a root of
      // another type fails with ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      // text is the only view searched for, so whenever the block is left by break, id holds
      // R.id.text.
      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewSectionItemBinding((RelativeLayout) rootView, item, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
