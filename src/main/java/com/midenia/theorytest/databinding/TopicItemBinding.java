/*
 * Wraps one topic_item layout. Ten children are resolved by id and the root itself is added, all
 * stored in public fields so callers can set text, icons and visibility without repeated lookups.
 * inflate creates the tree and passes it to bind. bind checks the children in a fixed order and
 * throws on the first id it cannot find, so a binding exists only when every view is present. The
 * root appears twice: as the private rootView returned by getRoot and as the public root field,
 * which hold the same LinearLayout.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * The constructor is private, so instances come only from bind, which has already checked each
 * view for null.
 */
public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balloon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final CustomTextView correctLabel;

  @NonNull
  public final CustomTextView correctPercent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final CustomTextView numberOfQuestions;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final CustomTextView scoreLabel;

  @NonNull
  public final CustomTextView text;

  private TopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView balloon,
      @NonNull ImageView checkIcon, @NonNull CustomTextView correctLabel,
      @NonNull CustomTextView correctPercent, @NonNull ImageView icon, @NonNull ImageView lock,
      @NonNull CustomTextView numberOfQuestions, @NonNull LinearLayout root,
      @NonNull LinearLayout scoreContainer, @NonNull CustomTextView scoreLabel,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.balloon = balloon;
    this.checkIcon = checkIcon;
    this.correctLabel = correctLabel;
    this.correctPercent = correctPercent;
    this.icon = icon;
    this.lock = lock;
    this.numberOfQuestions = numberOfQuestions;
    this.root = root;
    this.scoreContainer = scoreContainer;
    this.scoreLabel = scoreLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the view gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so layout params can come from parent; the separate addView runs
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If balloon through lock are all found but number_of_questions is not, the break leaves id at
    // R.id.number_of_questions and the thrown message names that view.
    missingId: {
      id = R.id.balloon;
      TextView balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.number_of_questions;
      CustomTextView numberOfQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestions == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, so the root's own id would not be found that
      // way; the root is cast instead. id is left unchanged because this step has no missing case,
      // though a root of another type throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.score_container;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.score_label;
      CustomTextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TopicItemBinding((LinearLayout) rootView, balloon, checkIcon, correctLabel,
          correctPercent, icon, lock, numberOfQuestions, root, scoreContainer, scoreLabel, text);
    }
    // Turns the id of the first missing view into its resource name, so the exception states which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
