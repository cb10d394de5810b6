/*
 * Binds view_open_question, whose root is an OpenQuestionView exposed both through getRoot() and
 * as openQuestion, plus one required child, open_question_container. Both inflate overloads end in
 * bind, which throws a NullPointerException naming that ID if the container is absent.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.test.question.view.OpenQuestionView;

public final class ViewOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final OpenQuestionView rootView;

  /**
   * The same instance as rootView, not a child.
   */
  @NonNull
  public final OpenQuestionView openQuestion;

  @NonNull
  public final LinearLayout openQuestionContainer;

  private ViewOpenQuestionBinding(@NonNull OpenQuestionView rootView,
      @NonNull OpenQuestionView openQuestion,
      @NonNull LinearLayout openQuestionContainer) {
    this.rootView = rootView;
    this.openQuestion = openQuestion;
    this.openQuestionContainer = openQuestionContainer;
  }

  @Override
  @NonNull
  public OpenQuestionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_open_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenQuestionBinding bind(@NonNull View rootView) {
    // The casts run before the lookup, so a root that is not an OpenQuestionView throws
    // ClassCastException even when the container exists.
    OpenQuestionView rootView_ = (OpenQuestionView) rootView;

    OpenQuestionView openQuestion = (OpenQuestionView) rootView;

    int id;
    // The only lookup, so any failure here always reports open_question_container.
    missingId: {
      id = R.id.open_question_container;
      LinearLayout openQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (openQuestionContainer == null) {
        break missingId;
      }

      return new ViewOpenQuestionBinding(rootView_, openQuestion, openQuestionContainer);
    }
    // Converts the container ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
