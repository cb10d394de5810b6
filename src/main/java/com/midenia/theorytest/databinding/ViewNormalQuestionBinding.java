/*
 * Binds view_normal_question, whose root is itself a NormalQuestionView, so binding needs no child
 * lookups. getRoot() and list return the same instance.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.test.question.view.NormalQuestionView;

public final class ViewNormalQuestionBinding implements ViewBinding {
  @NonNull
  private final NormalQuestionView rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final NormalQuestionView list;

  private ViewNormalQuestionBinding(@NonNull NormalQuestionView rootView,
      @NonNull NormalQuestionView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public NormalQuestionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNormalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_normal_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNormalQuestionBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null argument is rejected here with the message rootView. A root
    // that is not a NormalQuestionView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NormalQuestionView rootView_ = (NormalQuestionView) rootView;
    NormalQuestionView list = (NormalQuestionView) rootView;

    return new ViewNormalQuestionBinding(rootView_, list);
  }
}
