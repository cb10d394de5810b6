/*
 * Gives typed access to the thirty-six child views of the fragment_practice_settings layout, whose
 * root is a FrameLayout. The inflate overloads create the tree and forward its root to bind. bind
 * looks each child up by id in field order, leaves at the first that is absent and throws with its
 * resource name, and otherwise passes all of them to the private constructor. Every public field
 * then refers to a view inside the same tree that getRoot returns, and no method here replaces or
 * clears them.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentPracticeSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The all views form a group, as do the new, wrong and wrongNew views below. Each group has a
   * check icon, container, icon container and title. wrongNew has no number view of its own, while
   * newWrongNumber is bound separately under the new prefix.
   */
  @NonNull
  public final ImageView allCheckIcon;

  @NonNull
  public final LinearLayout allContainer;

  @NonNull
  public final LinearLayout allIconContainer;

  @NonNull
  public final CustomTextView allNumber;

  @NonNull
  public final CustomTextView allTitle;

  @NonNull
  public final LinearLayout autoMoveContainer;

  /**
   * Declared as SwitchCompat, so the view with id auto_move_switch must be that class or a
   * subclass; otherwise bind throws ClassCastException at this lookup.
   */
  @NonNull
  public final SwitchCompat autoMoveSwitch;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ImageView newCheckIcon;

  @NonNull
  public final LinearLayout newContainer;

  @NonNull
  public final LinearLayout newIconContainer;

  @NonNull
  public final CustomTextView newNumber;

  @NonNull
  public final CustomTextView newTitle;

  @NonNull
  public final CustomTextView newWrongNumber;

  /**
   * The one Spinner here. bind only locates it; this class sets no adapter or selection on it.
   */
  @NonNull
  public final Spinner numberOfQuestions;

  @NonNull
  public final LinearLayout numberOfQuestionsContainer;

  @NonNull
  public final CustomTextView off;

  @NonNull
  public final CustomTextView on;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final CustomButton startButton;

  @NonNull
  public final LinearLayout startButtonContainer;

  @NonNull
  public final CustomTextView title1;

  @NonNull
  public final CustomTextView title2;

  @NonNull
  public final CustomTextView title3;

  /**
   * Typed LinearLayoutCompat, while every other container field is a plain LinearLayout. A layout
   * change that swaps one class for the other must change this declared type too, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat typeOfQuestionsContainer;

  @NonNull
  public final ImageView wrongCheckIcon;

  @NonNull
  public final LinearLayout wrongContainer;

  @NonNull
  public final LinearLayout wrongIconContainer;

  @NonNull
  public final ImageView wrongNewCheckIcon;

  @NonNull
  public final LinearLayout wrongNewContainer;

  @NonNull
  public final LinearLayout wrongNewIconContainer;

  @NonNull
  public final CustomTextView wrongNewTitle;

  @NonNull
  public final CustomTextView wrongNumber;

  @NonNull
  public final CustomTextView wrongTitle;

  /**
   * Takes the root first and then the views in the same alphabetical order as the fields. Many
   * parameters share a type, so swapping two of them in a call would still compile. bind's
   * argument list must therefore stay in step with this order.
   */
  private FragmentPracticeSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView allCheckIcon, @NonNull LinearLayout allContainer,
      @NonNull LinearLayout allIconContainer, @NonNull CustomTextView allNumber,
      @NonNull CustomTextView allTitle, @NonNull LinearLayout autoMoveContainer,
      @NonNull SwitchCompat autoMoveSwitch, @NonNull RelativeLayout content,
      @NonNull HeaderView header, @NonNull ImageView newCheckIcon,
      @NonNull LinearLayout newContainer, @NonNull LinearLayout newIconContainer,
      @NonNull CustomTextView newNumber, @NonNull CustomTextView newTitle,
      @NonNull CustomTextView newWrongNumber, @NonNull Spinner numberOfQuestions,
      @NonNull LinearLayout numberOfQuestionsContainer, @NonNull CustomTextView off,
      @NonNull CustomTextView on, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull CustomButton startButton,
      @NonNull LinearLayout startButtonContainer, @NonNull CustomTextView title1,
      @NonNull CustomTextView title2, @NonNull CustomTextView title3,
      @NonNull LinearLayoutCompat typeOfQuestionsContainer, @NonNull ImageView wrongCheckIcon,
      @NonNull LinearLayout wrongContainer, @NonNull LinearLayout wrongIconContainer,
      @NonNull ImageView wrongNewCheckIcon, @NonNull LinearLayout wrongNewContainer,
      @NonNull LinearLayout wrongNewIconContainer, @NonNull CustomTextView wrongNewTitle,
      @NonNull CustomTextView wrongNumber, @NonNull CustomTextView wrongTitle) {
    this.rootView = rootView;
    this.allCheckIcon = allCheckIcon;
    this.allContainer = allContainer;
    this.allIconContainer = allIconContainer;
    this.allNumber = allNumber;
    this.allTitle = allTitle;
    this.autoMoveContainer = autoMoveContainer;
    this.autoMoveSwitch = autoMoveSwitch;
    this.content = content;
    this.header = header;
    this.newCheckIcon = newCheckIcon;
    this.newContainer = newContainer;
    this.newIconContainer = newIconContainer;
    this.newNumber = newNumber;
    this.newTitle = newTitle;
    this.newWrongNumber = newWrongNumber;
    this.numberOfQuestions = numberOfQuestions;
    this.numberOfQuestionsContainer = numberOfQuestionsContainer;
    this.off = off;
    this.on = on;
    this.progress = progress;
    this.progressView = progressView;
    this.startButton = startButton;
    this.startButtonContainer = startButtonContainer;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.typeOfQuestionsContainer = typeOfQuestionsContainer;
    this.wrongCheckIcon = wrongCheckIcon;
    this.wrongContainer = wrongContainer;
    this.wrongIconContainer = wrongIconContainer;
    this.wrongNewCheckIcon = wrongNewCheckIcon;
    this.wrongNewContainer = wrongNewContainer;
    this.wrongNewIconContainer = wrongNewIconContainer;
    this.wrongNewTitle = wrongNewTitle;
    this.wrongNumber = wrongNumber;
    this.wrongTitle = wrongTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root gets no layout parameters from a
    // container and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Adding it happens in the next step,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_practice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search so that, after a break, it still holds the id of the view
    // that was not found. Later lookups are skipped, so one run reports only one missing view even
    // if several are absent.
    missingId: {
      id = R.id.all_check_icon;
      ImageView allCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (allCheckIcon == null) {
        break missingId;
      }

      id = R.id.all_container;
      LinearLayout allContainer = ViewBindings.findChildViewById(rootView, id);
      if (allContainer == null) {
        break missingId;
      }

      id = R.id.all_icon_container;
      LinearLayout allIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (allIconContainer == null) {
        break missingId;
      }

      id = R.id.all_number;
      CustomTextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      id = R.id.all_title;
      CustomTextView allTitle = ViewBindings.findChildViewById(rootView, id);
      if (allTitle == null) {
        break missingId;
      }

      // This id, startButtonContainer and typeOfQuestionsContainer are written in camelCase while
      // the rest use underscores. R.id constants carry the layout's spelling, so these names must
      // stay as the layout declares them.
      id = R.id.autoMoveContainer;
      LinearLayout autoMoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoMoveContainer == null) {
        break missingId;
      }

      id = R.id.auto_move_switch;
      SwitchCompat autoMoveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoMoveSwitch == null) {
        break missingId;
      }

      // Checked eighth of thirty-six. If content and progress_view are both missing, the exception
      // names content, since lookups stop at the first failure.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.new_check_icon;
      ImageView newCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (newCheckIcon == null) {
        break missingId;
      }

      id = R.id.new_container;
      LinearLayout newContainer = ViewBindings.findChildViewById(rootView, id);
      if (newContainer == null) {
        break missingId;
      }

      id = R.id.new_icon_container;
      LinearLayout newIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (newIconContainer == null) {
        break missingId;
      }

      id = R.id.new_number;
      CustomTextView newNumber = ViewBindings.findChildViewById(rootView, id);
      if (newNumber == null) {
        break missingId;
      }

      id = R.id.new_title;
      CustomTextView newTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTitle == null) {
        break missingId;
      }

      id = R.id.new_wrong_number;
      CustomTextView newWrongNumber = ViewBindings.findChildViewById(rootView, id);
      if (newWrongNumber == null) {
        break missingId;
      }

      id = R.id.number_of_questions;
      Spinner numberOfQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestions == null) {
        break missingId;
      }

      id = R.id.number_of_questions_container;
      LinearLayout numberOfQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.off;
      CustomTextView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.on;
      CustomTextView on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      // progress and progress_view are separate ids, one for a ProgressBar and one for a
      // RelativeLayout. Mixing them up would surface as a ClassCastException, not as a
      // missing-view error.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.start_button;
      CustomButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startButtonContainer;
      LinearLayout startButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (startButtonContainer == null) {
        break missingId;
      }

      id = R.id.title1;
      CustomTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      CustomTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      CustomTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.typeOfQuestionsContainer;
      LinearLayoutCompat typeOfQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeOfQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.wrong_check_icon;
      ImageView wrongCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongCheckIcon == null) {
        break missingId;
      }

      id = R.id.wrong_container;
      LinearLayout wrongContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongContainer == null) {
        break missingId;
      }

      id = R.id.wrong_icon_container;
      LinearLayout wrongIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongIconContainer == null) {
        break missingId;
      }

      id = R.id.wrong_new_check_icon;
      ImageView wrongNewCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongNewCheckIcon == null) {
        break missingId;
      }

      id = R.id.wrong_new_container;
      LinearLayout wrongNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongNewContainer == null) {
        break missingId;
      }

      id = R.id.wrong_new_icon_container;
      LinearLayout wrongNewIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongNewIconContainer == null) {
        break missingId;
      }

      id = R.id.wrong_new_title;
      CustomTextView wrongNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongNewTitle == null) {
        break missingId;
      }

      id = R.id.wrong_number;
      CustomTextView wrongNumber = ViewBindings.findChildViewById(rootView, id);
      if (wrongNumber == null) {
        break missingId;
      }

      id = R.id.wrong_title;
      CustomTextView wrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongTitle == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups succeeded. The root is cast to FrameLayout here,
      // so binding a tree with another root type fails at this cast even though every child was
      // found.
      return new FragmentPracticeSettingsBinding((FrameLayout) rootView, allCheckIcon, allContainer,
          allIconContainer, allNumber, allTitle, autoMoveContainer, autoMoveSwitch, content, header,
          newCheckIcon, newContainer, newIconContainer, newNumber, newTitle, newWrongNumber,
          numberOfQuestions, numberOfQuestionsContainer, off, on, progress, progressView,
          startButton, startButtonContainer, title1, title2, title3, typeOfQuestionsContainer,
          wrongCheckIcon, wrongContainer, wrongIconContainer, wrongNewCheckIcon, wrongNewContainer,
          wrongNewIconContainer, wrongNewTitle, wrongNumber, wrongTitle);
    }
    // The message carries the full resource name of the first absent view. For example, if only
    // wrong_title is missing, every earlier lookup passed, and the message names R.id.wrong_title,
    // the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
