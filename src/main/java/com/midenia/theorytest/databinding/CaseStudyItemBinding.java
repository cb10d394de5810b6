/*
 * Binds the case_study_item layout, a RelativeLayout root with a check icon, correct_label and
 * correct_percent text views, a lock icon, a score container and a text view. bind looks up these
 * six children in a fixed order and also stores the root as item. It throws, naming the first
 * child it cannot find.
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

public final class CaseStudyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final CustomTextView correctLabel;

  @NonNull
  public final CustomTextView correctPercent;

  /**
   * This is the same object as rootView, assigned from the root cast rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final CustomTextView text;

  private CaseStudyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIcon,
      @NonNull CustomTextView correctLabel, @NonNull CustomTextView correctPercent,
      @NonNull RelativeLayout item, @NonNull ImageView lock,
      @NonNull LinearLayout scoreContainer, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.correctLabel = correctLabel;
    this.correctPercent = correctPercent;
    this.item = item;
    this.lock = lock;
    this.scoreContainer = scoreContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseStudyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseStudyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's root for bind rather than the parent. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.case_study_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseStudyItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // correct_label is searched only under this item's root, so a view with the same id in
      // another layout does not match here.
      id = R.id.correct_label;
      CustomTextView correctLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctLabel == null) {
        break missingId;
      }

      id = R.id.correct_percent;
      CustomTextView correctPercent = ViewBindings.findChildViewById(rootView, id);
      if (correctPercent == null) {
        break missingId;
      }

      // This root cast sits between lookups but never breaks. It throws ClassCastException for a
      // root that is not a RelativeLayout, which can happen only after check_icon, correct_label
      // and correct_percent were found.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.score_container;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      // This is the last check. For example, if every other child is present but text is absent,
      // id holds R.id.text and the message names it.
      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CaseStudyItemBinding((RelativeLayout) rootView, checkIcon, correctLabel,
          correctPercent, item, lock, scoreContainer, text);
    }
    // getResourceName gives the full resource name for id, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
