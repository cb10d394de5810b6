/*
 * Binds the answer layout, whose RelativeLayout root holds a picture, two text views and two label
 * views. inflate creates the tree and calls bind. bind looks up each child by id in a fixed order
 * and throws on the first one missing, naming it in the message. The root appears twice in the
 * result: as the private rootView returned by getRoot and as the public answer field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class AnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from the root. Changes made
   * through either field affect the one view.
   */
  @NonNull
  public final RelativeLayout answer;

  @NonNull
  public final ImageView answerPic;

  @NonNull
  public final TextView answerTxt1;

  @NonNull
  public final TextView answerTxt2;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View correctLabel;

  @NonNull
  public final View correctLabelTriangle;

  private AnswerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout answer,
      @NonNull ImageView answerPic, @NonNull TextView answerTxt1, @NonNull TextView answerTxt2,
      @NonNull View correctLabel, @NonNull View correctLabelTriangle) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerPic = answerPic;
    this.answerTxt1 = answerTxt1;
    this.answerTxt2 = answerTxt2;
    this.correctLabel = correctLabel;
    this.correctLabelTriangle = correctLabelTriangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the answer root, not the parent, comes back for bind. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The root needs no lookup, so it is cast before the checks and can never cause a break. A
      // root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout answer = (RelativeLayout) rootView;

      // Setting id first keeps it pointing at the view being sought. For example, if answer_txt_2
      // is absent after the picture and the first text were found, the error names answer_txt_2.
      id = R.id.answer_pic;
      ImageView answerPic = ViewBindings.findChildViewById(rootView, id);
      if (answerPic == null) {
        break missingId;
      }

      id = R.id.answer_txt_1;
      TextView answerTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (answerTxt1 == null) {
        break missingId;
      }

      id = R.id.answer_txt_2;
      TextView answerTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (answerTxt2 == null) {
        break missingId;
      }

      id = R.id.correct_label;
      View correctLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctLabel == null) {
        break missingId;
      }

      id = R.id.correct_label_triangle;
      View correctLabelTriangle = ViewBindings.findChildViewById(rootView, id);
      if (correctLabelTriangle == null) {
        break missingId;
      }

      return new AnswerBinding((RelativeLayout) rootView, answer, answerPic, answerTxt1, answerTxt2,
          correctLabel, correctLabelTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
