/*
 * Binds the clip_layout views to non-null fields of one object: a check image, a clip icon shown
 * by a Fresco SimpleDraweeView, a number label, a lock background and icon, and five star images
 * with their container. inflate builds the tree and passes its root to bind. bind looks up all
 * eleven ids in order and either constructs the binding or throws, naming the first id it could
 * not find.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Only bind can construct this class, so a live instance always holds all eleven views.
 */
public final class ClipLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final SimpleDraweeView clipIcon;

  @NonNull
  public final CustomTextView clipNumber;

  /**
   * This field is typed as a plain View, so any view class placed under lock_bg passes the lookup.
   */
  @NonNull
  public final View lockBg;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView starIc1;

  @NonNull
  public final ImageView starIc2;

  @NonNull
  public final ImageView starIc3;

  @NonNull
  public final ImageView starIc4;

  @NonNull
  public final ImageView starIc5;

  @NonNull
  public final LinearLayout stars;

  /**
   * check, lockIcon and the five stars are all ImageViews, so an argument list in a different
   * order still compiles but binds the wrong image to a field.
   */
  private ClipLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull SimpleDraweeView clipIcon, @NonNull CustomTextView clipNumber,
      @NonNull View lockBg, @NonNull ImageView lockIcon, @NonNull ImageView starIc1,
      @NonNull ImageView starIc2, @NonNull ImageView starIc3, @NonNull ImageView starIc4,
      @NonNull ImageView starIc5, @NonNull LinearLayout stars) {
    this.rootView = rootView;
    this.check = check;
    this.clipIcon = clipIcon;
    this.clipNumber = clipNumber;
    this.lockBg = lockBg;
    this.lockIcon = lockIcon;
    this.starIc1 = starIc1;
    this.starIc2 = starIc2;
    this.starIc3 = starIc3;
    this.starIc4 = starIc4;
    this.starIc5 = starIc5;
    this.stars = stars;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.clip_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return inside this block, so control falls through to the exception with
    // id still holding the id that failed.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.clip_icon;
      SimpleDraweeView clipIcon = ViewBindings.findChildViewById(rootView, id);
      if (clipIcon == null) {
        break missingId;
      }

      id = R.id.clip_number;
      CustomTextView clipNumber = ViewBindings.findChildViewById(rootView, id);
      if (clipNumber == null) {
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

      // The stars are checked from 1 to 5. If star_ic_3 is missing, id stays on it and the message
      // names star_ic_3, even though star_ic_4 and star_ic_5 were never checked.
      id = R.id.star_ic_1;
      ImageView starIc1 = ViewBindings.findChildViewById(rootView, id);
      if (starIc1 == null) {
        break missingId;
      }

      id = R.id.star_ic_2;
      ImageView starIc2 = ViewBindings.findChildViewById(rootView, id);
      if (starIc2 == null) {
        break missingId;
      }

      id = R.id.star_ic_3;
      ImageView starIc3 = ViewBindings.findChildViewById(rootView, id);
      if (starIc3 == null) {
        break missingId;
      }

      id = R.id.star_ic_4;
      ImageView starIc4 = ViewBindings.findChildViewById(rootView, id);
      if (starIc4 == null) {
        break missingId;
      }

      id = R.id.star_ic_5;
      ImageView starIc5 = ViewBindings.findChildViewById(rootView, id);
      if (starIc5 == null) {
        break missingId;
      }

      id = R.id.stars;
      LinearLayout stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws ClassCastException
      // after all lookups have passed.
      return new ClipLayoutBinding((RelativeLayout) rootView, check, clipIcon, clipNumber, lockBg,
          lockIcon, starIc1, starIc2, starIc3, starIc4, starIc5, stars);
    }
    // The failing id is reported by its resource name, ending in a form such as "id/stars", rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
