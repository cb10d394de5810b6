/*
 * Binds the practical clip layout: a RelativeLayout root holding a SimpleDraweeView from the
 * Fresco library and two lock views. inflate builds the tree and passes its root to bind. bind
 * finds clip_icon, lock_bg and lock_icon in that order and throws a NullPointerException naming
 * the first one missing.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class PracticalClipLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView clipIcon;

  /**
   * lockBg is held as a plain View, so any view class under that ID satisfies the lookup, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View lockBg;

  @NonNull
  public final ImageView lockIcon;

  private PracticalClipLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView clipIcon, @NonNull View lockBg, @NonNull ImageView lockIcon) {
    this.rootView = rootView;
    this.clipIcon = clipIcon;
    this.lockBg = lockBg;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticalClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticalClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.practical_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticalClipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clip_icon;
      SimpleDraweeView clipIcon = ViewBindings.findChildViewById(rootView, id);
      if (clipIcon == null) {
        break missingId;
      }

      id = R.id.lock_bg;
      View lockBg = ViewBindings.findChildViewById(rootView, id);
      if (lockBg == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so no field of the result is null.
      return new PracticalClipLayoutBinding((RelativeLayout) rootView, clipIcon, lockBg, lockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
