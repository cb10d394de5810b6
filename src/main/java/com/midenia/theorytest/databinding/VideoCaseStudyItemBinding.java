/*
 * Binds one video_case_study_item view whose RelativeLayout root is exposed twice: through getRoot
 * and as the public item field. bind looks up eight children by id and throws on the first absent
 * one, naming it. These are the check and lock icons, three star icons and their LinearLayout, and
 * two text views. inflate only creates the tree and passes it to bind.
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

/**
 * The constructor is private, so bind is the only source of instances and every field is set and
 * non-null.
 */
public final class VideoCaseStudyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Same object as rootView; bind takes it by casting the root instead of by a lookup.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final CustomTextView notAttemptedText;

  @NonNull
  public final ImageView starIc1;

  @NonNull
  public final ImageView starIc2;

  @NonNull
  public final ImageView starIc3;

  @NonNull
  public final LinearLayout stars;

  @NonNull
  public final CustomTextView text;

  private VideoCaseStudyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIcon,
      @NonNull RelativeLayout item, @NonNull ImageView lock,
      @NonNull CustomTextView notAttemptedText, @NonNull ImageView starIc1,
      @NonNull ImageView starIc2, @NonNull ImageView starIc3, @NonNull LinearLayout stars,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.item = item;
    this.lock = lock;
    this.notAttemptedText = notAttemptedText;
    this.starIc1 = starIc1;
    this.starIc2 = starIc2;
    this.starIc3 = starIc3;
    this.stars = stars;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCaseStudyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCaseStudyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater so parent only supplies layout params; the explicit
    // addView runs when requested and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_case_study_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCaseStudyItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If everything through star_ic_1 is found but star_ic_2 is not, id is R.id.star_ic_2 when the
    // break happens, and the message names it.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root cannot be found by its own id; it
      // is cast here. id is not changed, and a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.not_attempted_text;
      CustomTextView notAttemptedText = ViewBindings.findChildViewById(rootView, id);
      if (notAttemptedText == null) {
        break missingId;
      }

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

      id = R.id.stars;
      LinearLayout stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root already passed the cast into item above, so this second cast cannot fail.
      return new VideoCaseStudyItemBinding((RelativeLayout) rootView, checkIcon, item, lock,
          notAttemptedText, starIc1, starIc2, starIc3, stars, text);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
