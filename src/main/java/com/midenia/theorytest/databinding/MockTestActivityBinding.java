/*
 * Holds direct references to the views of the mock test screen so callers can reach them without
 * repeated lookups. inflate builds the view tree from the mock_test_activity layout and hands its
 * root to bind. bind looks up each of the thirty-nine child views by ID and only then calls the
 * private constructor, so every field of an instance is filled. If a view is absent, bind stops at
 * the first missing ID and throws a NullPointerException naming it. The root must be a
 * RelativeLayout, because bind casts it to one.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.midenia.theorytest.ui.views.TimerView;

/**
 * Wraps exactly one inflated mock test view tree. Each further inflate or bind call yields a
 * separate instance with its own views.
 */
public final class MockTestActivityBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and handed out only through getRoot. bind casts the
   * passed view to RelativeLayout, so a layout whose top element is another type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although named as a button, this is a LinearLayout, so click handling attaches to the whole
   * layout rather than to a Button widget. prevButton and nextButton have the same shape, each
   * with its own ImageView icon field.
   */
  @NonNull
  public final LinearLayout backButton;

  /**
   * btnFlagged, btnReviewAll and btnUnanswered are plain framework Buttons. The nearby end test,
   * finish and flagged controls are CustomButton, so code that needs CustomButton members must use
   * those fields.
   */
  @NonNull
  public final Button btnFlagged;

  @NonNull
  public final Button btnReviewAll;

  @NonNull
  public final Button btnUnanswered;

  @NonNull
  public final CustomButton endTestButton;

  @NonNull
  public final CustomButton finishButton;

  @NonNull
  public final CustomButton flaggedButton;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final CustomButton helpButton;

  @NonNull
  public final LinearLayout nextButton;

  @NonNull
  public final ImageView nextButtonIcon;

  /**
   * Each question counter is a CustomTextView paired with an ImageView icon field. Counter and
   * icon are looked up under separate IDs, so both must exist in the layout.
   */
  @NonNull
  public final CustomTextView numberOfCompleteQuestions;

  @NonNull
  public final ImageView numberOfCompleteQuestionsIcon;

  @NonNull
  public final CustomTextView numberOfFlaggedQuestions;

  @NonNull
  public final ImageView numberOfFlaggedQuestionsIcon;

  @NonNull
  public final CustomTextView numberOfIncompleteQuestions;

  @NonNull
  public final ImageView numberOfIncompleteQuestionsIcon;

  @NonNull
  public final CustomTextView numberOfQuestions;

  @NonNull
  public final ImageView numberOfQuestionsIcon;

  /**
   * Typed as NonSwipeableViewPager, so the layout's pager element must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final CustomTextView pauseTest;

  @NonNull
  public final LinearLayout prevButton;

  @NonNull
  public final ImageView prevButtonIcon;

  @NonNull
  public final LinearLayout question;

  @NonNull
  public final CustomButton resumeButton;

  @NonNull
  public final RelativeLayout resumeContainer;

  @NonNull
  public final RelativeLayout reviewBottomBar;

  @NonNull
  public final CustomButton reviewButton;

  @NonNull
  public final RelativeLayout reviewContainer;

  @NonNull
  public final RelativeLayout reviewToolbar;

  @NonNull
  public final CustomTextView timeRemainingText;

  @NonNull
  public final RelativeLayout timerContainer;

  @NonNull
  public final CustomTextView timerText;

  /**
   * timerView and totalTimerView share the TimerView type but come from the distinct IDs
   * timer_view and total_timer_view, so they are two separate views.
   */
  @NonNull
  public final TimerView timerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TimerView totalTimerView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * The annotations record that rule rather than enforce it.
   */
  private MockTestActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backButton,
      @NonNull Button btnFlagged, @NonNull Button btnReviewAll, @NonNull Button btnUnanswered,
      @NonNull CustomButton endTestButton, @NonNull CustomButton finishButton,
      @NonNull CustomButton flaggedButton, @NonNull RelativeLayout footer,
      @NonNull FrameLayout fragmentContainer, @NonNull CustomTextView headerText,
      @NonNull CustomButton helpButton, @NonNull LinearLayout nextButton,
      @NonNull ImageView nextButtonIcon, @NonNull CustomTextView numberOfCompleteQuestions,
      @NonNull ImageView numberOfCompleteQuestionsIcon,
      @NonNull CustomTextView numberOfFlaggedQuestions,
      @NonNull ImageView numberOfFlaggedQuestionsIcon,
      @NonNull CustomTextView numberOfIncompleteQuestions,
      @NonNull ImageView numberOfIncompleteQuestionsIcon,
      @NonNull CustomTextView numberOfQuestions, @NonNull ImageView numberOfQuestionsIcon,
      @NonNull NonSwipeableViewPager pager, @NonNull ImageView pauseButton,
      @NonNull CustomTextView pauseTest, @NonNull LinearLayout prevButton,
      @NonNull ImageView prevButtonIcon, @NonNull LinearLayout question,
      @NonNull CustomButton resumeButton, @NonNull RelativeLayout resumeContainer,
      @NonNull RelativeLayout reviewBottomBar, @NonNull CustomButton reviewButton,
      @NonNull RelativeLayout reviewContainer, @NonNull RelativeLayout reviewToolbar,
      @NonNull CustomTextView timeRemainingText, @NonNull RelativeLayout timerContainer,
      @NonNull CustomTextView timerText, @NonNull TimerView timerView, @NonNull Toolbar toolbar,
      @NonNull TimerView totalTimerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnFlagged = btnFlagged;
    this.btnReviewAll = btnReviewAll;
    this.btnUnanswered = btnUnanswered;
    this.endTestButton = endTestButton;
    this.finishButton = finishButton;
    this.flaggedButton = flaggedButton;
    this.footer = footer;
    this.fragmentContainer = fragmentContainer;
    this.headerText = headerText;
    this.helpButton = helpButton;
    this.nextButton = nextButton;
    this.nextButtonIcon = nextButtonIcon;
    this.numberOfCompleteQuestions = numberOfCompleteQuestions;
    this.numberOfCompleteQuestionsIcon = numberOfCompleteQuestionsIcon;
    this.numberOfFlaggedQuestions = numberOfFlaggedQuestions;
    this.numberOfFlaggedQuestionsIcon = numberOfFlaggedQuestionsIcon;
    this.numberOfIncompleteQuestions = numberOfIncompleteQuestions;
    this.numberOfIncompleteQuestionsIcon = numberOfIncompleteQuestionsIcon;
    this.numberOfQuestions = numberOfQuestions;
    this.numberOfQuestionsIcon = numberOfQuestionsIcon;
    this.pager = pager;
    this.pauseButton = pauseButton;
    this.pauseTest = pauseTest;
    this.prevButton = prevButton;
    this.prevButtonIcon = prevButtonIcon;
    this.question = question;
    this.resumeButton = resumeButton;
    this.resumeContainer = resumeContainer;
    this.reviewBottomBar = reviewBottomBar;
    this.reviewButton = reviewButton;
    this.reviewContainer = reviewContainer;
    this.reviewToolbar = reviewToolbar;
    this.timeRemainingText = timeRemainingText;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.timerView = timerView;
    this.toolbar = toolbar;
    this.totalTimerView = totalTimerView;
  }

  /**
   * Returns the same RelativeLayout instance that bind received, typed narrower than View so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout parameters for any container.
   */
  @NonNull
  public static MockTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is then called
   * directly. With attachToParent false, parent may be null and only serves to build the root's
   * layout parameters.
   */
  @NonNull
  public static MockTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater uses parent only for layout parameters and
    // returns the inflated root rather than the parent. Attaching is done by the next step.
    View root = inflater.inflate(R.layout.mock_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, as long as it contains every ID below with
   * matching view types. All views are looked up before the object is built, so a partly bound
   * instance never exists.
   */
  @NonNull
  public static MockTestActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before the lookup, so after a break it
    // holds exactly the ID that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error code below, and only the
    // final return inside it leaves the method normally.
    missingId: {
      id = R.id.back_button;
      // The lookup is generic, so the result is cast to the declared type at this assignment. A
      // view with this ID but an unrelated class fails with a ClassCastException instead of
      // reaching the null check.
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field-name order, so when several views are absent only the first in this
      // order is reported. For example, if both btn_flagged and toolbar are missing, the error
      // names btn_flagged.
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_flagged;
      Button btnFlagged = ViewBindings.findChildViewById(rootView, id);
      if (btnFlagged == null) {
        break missingId;
      }

      id = R.id.btn_review_all;
      Button btnReviewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewAll == null) {
        break missingId;
      }

      id = R.id.btn_unanswered;
      Button btnUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (btnUnanswered == null) {
        break missingId;
      }

      id = R.id.end_test_button;
      CustomButton endTestButton = ViewBindings.findChildViewById(rootView, id);
      if (endTestButton == null) {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      id = R.id.number_of_complete_questions;
      CustomTextView numberOfCompleteQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCompleteQuestions == null) {
        break missingId;
      }

      id = R.id.number_of_complete_questions_icon;
      ImageView numberOfCompleteQuestionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCompleteQuestionsIcon == null) {
        break missingId;
      }

      id = R.id.number_of_flagged_questions;
      CustomTextView numberOfFlaggedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfFlaggedQuestions == null) {
        break missingId;
      }

      id = R.id.number_of_flagged_questions_icon;
      ImageView numberOfFlaggedQuestionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberOfFlaggedQuestionsIcon == null) {
        break missingId;
      }

      id = R.id.number_of_incomplete_questions;
      CustomTextView numberOfIncompleteQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncompleteQuestions == null) {
        break missingId;
      }

      id = R.id.number_of_incomplete_questions_icon;
      ImageView numberOfIncompleteQuestionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberOfIncompleteQuestionsIcon == null) {
        break missingId;
      }

      id = R.id.number_of_questions;
      CustomTextView numberOfQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestions == null) {
        break missingId;
      }

      id = R.id.number_of_questions_icon;
      ImageView numberOfQuestionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionsIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.pause_test;
      CustomTextView pauseTest = ViewBindings.findChildViewById(rootView, id);
      if (pauseTest == null) {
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

      id = R.id.question;
      LinearLayout question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.resume_button;
      CustomButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resume_container;
      RelativeLayout resumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (resumeContainer == null) {
        break missingId;
      }

      id = R.id.review_bottom_bar;
      RelativeLayout reviewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewBottomBar == null) {
        break missingId;
      }

      id = R.id.review_button;
      CustomButton reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.review_container;
      RelativeLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.review_toolbar;
      RelativeLayout reviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reviewToolbar == null) {
        break missingId;
      }

      id = R.id.time_remaining_text;
      CustomTextView timeRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingText == null) {
        break missingId;
      }

      id = R.id.timer_container;
      RelativeLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_text;
      CustomTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // Expects the androidx appcompat Toolbar, not the framework android.widget.Toolbar, since
      // that is the type this field is declared with.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_timer_view;
      TimerView totalTimerView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimerView == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups succeeded, so every public field of the new
      // instance refers to a view in this tree. The root cast happens here, after the child
      // checks, so a wrong root type only shows up once all children are found.
      return new MockTestActivityBinding((RelativeLayout) rootView, backButton, btnFlagged,
          btnReviewAll, btnUnanswered, endTestButton, finishButton, flaggedButton, footer,
          fragmentContainer, headerText, helpButton, nextButton, nextButtonIcon,
          numberOfCompleteQuestions, numberOfCompleteQuestionsIcon, numberOfFlaggedQuestions,
          numberOfFlaggedQuestionsIcon, numberOfIncompleteQuestions,
          numberOfIncompleteQuestionsIcon, numberOfQuestions, numberOfQuestionsIcon, pager,
          pauseButton, pauseTest, prevButton, prevButtonIcon, question, resumeButton,
          resumeContainer, reviewBottomBar, reviewButton, reviewContainer, reviewToolbar,
          timeRemainingText, timerContainer, timerText, timerView, toolbar, totalTimerView);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form. For example, a
    // missing btn_flagged gives a message ending in id/btn_flagged.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same exception type as a null
    // dereference. There is no fallback and no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
