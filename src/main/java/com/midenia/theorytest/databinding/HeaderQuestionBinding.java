/*
 * Binds the header_question layout, whose root element is the custom QuestionHeaderView, and gives
 * typed access to eight required children. These include text views, two ImageView buttons, a
 * container and a SimpleDraweeView for the picture. Both inflate overloads produce the tree and
 * pass it to bind. bind returns a binding only after every child ID has been found below the root;
 * otherwise it throws with the name of the first one missing.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.test.question.view.QuestionHeaderView;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class HeaderQuestionBinding implements ViewBinding {
  /**
   * Typed as QuestionHeaderView, so getRoot hands callers the custom header view without a cast.
   */
  @NonNull
  private final QuestionHeaderView rootView;

  @NonNull
  public final CustomTextView chooseAnswer;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final CustomTextView previouslyResult;

  @NonNull
  public final LinearLayout question;

  @NonNull
  public final SimpleDraweeView questionPic;

  @NonNull
  public final CustomTextView questionText;

  @NonNull
  public final CustomTextView reportProblem;

  @NonNull
  public final ImageView soundButton;

  /**
   * Only bind calls this constructor, after all eight views are known to be non-null.
   */
  private HeaderQuestionBinding(@NonNull QuestionHeaderView rootView,
      @NonNull CustomTextView chooseAnswer, @NonNull ImageView playButton,
      @NonNull CustomTextView previouslyResult, @NonNull LinearLayout question,
      @NonNull SimpleDraweeView questionPic, @NonNull CustomTextView questionText,
      @NonNull CustomTextView reportProblem, @NonNull ImageView soundButton) {
    this.rootView = rootView;
    this.chooseAnswer = chooseAnswer;
    this.playButton = playButton;
    this.previouslyResult = previouslyResult;
    this.question = question;
    this.questionPic = questionPic;
    this.questionText = questionText;
    this.reportProblem = reportProblem;
    this.soundButton = soundButton;
  }

  @Override
  @NonNull
  public QuestionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the header's own root comes back; parent, if given, only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.header_question, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderQuestionBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its ID kept for the error message.
    int id;
    // Lookups follow field order, so the first missing view ends the block with its ID in id. For
    // example, with choose_answer and play_button present but previously_result absent, the
    // message names previously_result and question is never looked up.
    missingId: {
      id = R.id.choose_answer;
      CustomTextView chooseAnswer = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnswer == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.previously_result;
      CustomTextView previouslyResult = ViewBindings.findChildViewById(rootView, id);
      if (previouslyResult == null) {
        break missingId;
      }

      id = R.id.question;
      LinearLayout question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_pic;
      // questionPic is the image library's SimpleDraweeView, so the layout must declare that exact
      // class under this ID for the assignment to hold.
      SimpleDraweeView questionPic = ViewBindings.findChildViewById(rootView, id);
      if (questionPic == null) {
        break missingId;
      }

      id = R.id.question_text;
      CustomTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.report_problem;
      CustomTextView reportProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportProblem == null) {
        break missingId;
      }

      id = R.id.sound_button;
      ImageView soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      // If the layout root is not a QuestionHeaderView, this cast throws ClassCastException rather
      // than the missing-view error.
      return new HeaderQuestionBinding((QuestionHeaderView) rootView, chooseAnswer, playButton,
          previouslyResult, question, questionPic, questionText, reportProblem, soundButton);
    }
    // The numeric ID is turned into its full resource name for the message; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
