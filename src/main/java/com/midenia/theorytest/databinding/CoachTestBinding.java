/*
 * Binds the seventeen views of the coach_test layout to typed, non-null fields. Besides the
 * answer, finish, flagged, help and navigation controls, it holds a hint button, a progress bar
 * with its container, a question area and a test view, under a RelativeLayout root. inflate builds
 * the tree and passes the root to bind. bind checks each id in a fixed order and either constructs
 * the binding or throws, naming the first id it could not find.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.hack.NonSwipeableViewPager;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private, so no field is ever null.
 */
public final class CoachTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton answerButton;

  @NonNull
  public final CustomButton finishButton;

  @NonNull
  public final CustomButton flaggedButton;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final CustomButton helpButton;

  @NonNull
  public final CustomButton hintButton;

  @NonNull
  public final LinearLayout nextButton;

  @NonNull
  public final ImageView nextButtonIcon;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final LinearLayout prevButton;

  @NonNull
  public final ImageView prevButtonIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final LinearLayout question;

  @NonNull
  public final RelativeLayout testView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Five CustomButtons appear in a row, and several LinearLayout and RelativeLayout parameters sit
   * side by side. The order here must match bind's call exactly, because a swap would compile and
   * silently attach the wrong view.
   */
  private CoachTestBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton answerButton,
      @NonNull CustomButton finishButton, @NonNull CustomButton flaggedButton,
      @NonNull RelativeLayout footer, @NonNull CustomTextView headerText,
      @NonNull CustomButton helpButton, @NonNull CustomButton hintButton,
      @NonNull LinearLayout nextButton, @NonNull ImageView nextButtonIcon,
      @NonNull NonSwipeableViewPager pager, @NonNull LinearLayout prevButton,
      @NonNull ImageView prevButtonIcon, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull LinearLayout question,
      @NonNull RelativeLayout testView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.finishButton = finishButton;
    this.flaggedButton = flaggedButton;
    this.footer = footer;
    this.headerText = headerText;
    this.helpButton = helpButton;
    this.hintButton = hintButton;
    this.nextButton = nextButton;
    this.nextButtonIcon = nextButtonIcon;
    this.pager = pager;
    this.prevButton = prevButton;
    this.prevButtonIcon = prevButtonIcon;
    this.progress = progress;
    this.progressView = progressView;
    this.question = question;
    this.testView = testView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs, while still using parent to build layout parameters.
    View root = inflater.inflate(R.layout.coach_test, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This accepts any view whose subtree has all seventeen ids with matching classes and whose root
   * is a RelativeLayout, whether or not inflate created it.
   */
  @NonNull
  public static CoachTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only a run in which every lookup succeeds reaches the return inside this block. Any break
    // jumps to the exception code with id set to the failing lookup.
    missingId: {
      id = R.id.answer_button;
      // The result is cast by assignment to a typed local, so a view of the wrong class under this
      // id throws ClassCastException instead of the missing-view error.
      CustomButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      CustomButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.flagged_button;
      CustomButton flaggedButton = ViewBindings.findChildViewById(rootView, id);
      if (flaggedButton == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_text;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.help_button;
      CustomButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.hint_button;
      // A hint button that is present but hidden still passes, because the lookup matches on id
      // and ignores visibility; only an absent view fails.
      CustomButton hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_icon;
      ImageView nextButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prev_button;
      LinearLayout prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.prev_button_icon;
      ImageView prevButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonIcon == null) {
        break missingId;
      }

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

      id = R.id.question;
      LinearLayout question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.test_view;
      RelativeLayout testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new CoachTestBinding((RelativeLayout) rootView, answerButton, finishButton,
          flaggedButton, footer, headerText, helpButton, hintButton, nextButton, nextButtonIcon,
          pager, prevButton, prevButtonIcon, progress, progressView, question, testView, toolbar);
    }
    // The resource name identifies the view that failed; for example, a missing toolbar gives text
    // ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a missing view must catch NullPointerException, since that is the type
    // thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
