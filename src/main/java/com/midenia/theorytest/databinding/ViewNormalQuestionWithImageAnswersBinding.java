/*
 * Binds view_normal_question_with_image_answers, whose root is a
 * NormalQuestionViewWithImageAnswers. That root is stored twice, as the private rootView returned
 * by getRoot() and as the public gridView. No child IDs are looked up, so binding fails only on a
 * null or wrongly typed root.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.test.question.view.NormalQuestionViewWithImageAnswers;

public final class ViewNormalQuestionWithImageAnswersBinding implements ViewBinding {
  @NonNull
  private final NormalQuestionViewWithImageAnswers rootView;

  /**
   * Refers to the root itself, not to a child view.
   */
  @NonNull
  public final NormalQuestionViewWithImageAnswers gridView;

  private ViewNormalQuestionWithImageAnswersBinding(
      @NonNull NormalQuestionViewWithImageAnswers rootView,
      @NonNull NormalQuestionViewWithImageAnswers gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public NormalQuestionViewWithImageAnswers getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalQuestionWithImageAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNormalQuestionWithImageAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_normal_question_with_image_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNormalQuestionWithImageAnswersBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the message rootView, and any other class fails the casts
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NormalQuestionViewWithImageAnswers rootView_ = (NormalQuestionViewWithImageAnswers) rootView;
    NormalQuestionViewWithImageAnswers gridView = (NormalQuestionViewWithImageAnswers) rootView;

    return new ViewNormalQuestionWithImageAnswersBinding(rootView_, gridView);
  }
}
