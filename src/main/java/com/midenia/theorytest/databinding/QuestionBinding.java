/*
 * Binds the question layout, whose RelativeLayout root holds an answer ListView, a
 * header-and-footer grid view, and a NestedScrollView with a LinearLayout container. inflate
 * creates the tree and hands it to bind. bind requires all four children, checking them in a fixed
 * order, and throws a NullPointerException naming the first id it cannot find.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public final class QuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named with a capital letter to match the AnswerListView id it is looked up by.
   */
  @NonNull
  public final ListView AnswerListView;

  @NonNull
  public final GridViewWithHeaderAndFooter gridView;

  @NonNull
  public final NestedScrollView openQuestion;

  @NonNull
  public final LinearLayout openQuestionContainer;

  private QuestionBinding(@NonNull RelativeLayout rootView, @NonNull ListView AnswerListView,
      @NonNull GridViewWithHeaderAndFooter gridView, @NonNull NestedScrollView openQuestion,
      @NonNull LinearLayout openQuestionContainer) {
    this.rootView = rootView;
    this.AnswerListView = AnswerListView;
    this.gridView = gridView;
    this.openQuestion = openQuestion;
    this.openQuestionContainer = openQuestionContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added to parent manually below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id shares the field's capitalised spelling, unlike the snake_case ids that
      // follow.
      id = R.id.AnswerListView;
      ListView AnswerListView = ViewBindings.findChildViewById(rootView, id);
      if (AnswerListView == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridViewWithHeaderAndFooter gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.open_question;
      NestedScrollView openQuestion = ViewBindings.findChildViewById(rootView, id);
      if (openQuestion == null) {
        break missingId;
      }

      id = R.id.open_question_container;
      LinearLayout openQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (openQuestionContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new QuestionBinding((RelativeLayout) rootView, AnswerListView, gridView, openQuestion,
          openQuestionContainer);
    }
    // For example, if the grid view is missing, the message ends with the resource name of
    // grid_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
