/*
 * Binds the views of the case_study_test_fragment layout to typed, non-null fields, so callers can
 * reach them without repeated id lookups. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up twenty-two required views under the root and
 * stops at the first one that is absent, throwing an exception that names its id. When every view
 * is found, bind passes them all to the private constructor. The resulting object holds only
 * references and keeps no other state.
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

import com.midenia.refactoring.presentation.test.case_study.simple.MyScrollView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.hack.NonSwipeableViewPager;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * The constructor is private and bind is the only caller, so every field comes from a lookup that
 * succeeded, and no instance has a null view.
 */
public final class CaseStudyTestFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and exposed through getRoot as a LinearLayout,
   * because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton answerButton;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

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
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout mainView;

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
  public final CustomTextView scenario;

  @NonNull
  public final LinearLayout scenarioContainer;

  @NonNull
  public final RelativeLayout scenarioTab;

  @NonNull
  public final LinearLayout scenarioText;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final CustomTextView timer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order must match the argument list in bind. Neighbouring parameters often share
   * a type, such as the four CustomButtons or the four ImageViews, so a swap still compiles but
   * wires the wrong view to a field.
   */
  private CaseStudyTestFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton answerButton, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull CustomButton finishButton,
      @NonNull CustomButton flaggedButton, @NonNull RelativeLayout footer,
      @NonNull CustomTextView headerText, @NonNull CustomButton helpButton,
      @NonNull ProgressBar loading, @NonNull RelativeLayout mainView,
      @NonNull LinearLayout nextButton, @NonNull ImageView nextButtonIcon,
      @NonNull NonSwipeableViewPager pager, @NonNull LinearLayout prevButton,
      @NonNull ImageView prevButtonIcon, @NonNull CustomTextView scenario,
      @NonNull LinearLayout scenarioContainer, @NonNull RelativeLayout scenarioTab,
      @NonNull LinearLayout scenarioText, @NonNull MyScrollView scrollView,
      @NonNull CustomTextView timer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.finishButton = finishButton;
    this.flaggedButton = flaggedButton;
    this.footer = footer;
    this.headerText = headerText;
    this.helpButton = helpButton;
    this.loading = loading;
    this.mainView = mainView;
    this.nextButton = nextButton;
    this.nextButtonIcon = nextButtonIcon;
    this.pager = pager;
    this.prevButton = prevButton;
    this.prevButtonIcon = prevButtonIcon;
    this.scenario = scenario;
    this.scenarioContainer = scenarioContainer;
    this.scenarioTab = scenarioTab;
    this.scenarioText = scenarioText;
    this.scrollView = scrollView;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  /**
   * This narrows the ViewBinding return type to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CaseStudyTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseStudyTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent while still returning the inflated root itself. Attaching inside inflate would return
    // the parent instead, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.case_study_test_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws here if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * This works on any view, not only one made by inflate. Its subtree must hold every id below
   * with a matching view class, and the root itself must be a LinearLayout.
   */
  @NonNull
  public static CaseStudyTestFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the error code after it.
    // The return inside the block is reached only when all twenty-two lookups succeed.
    missingId: {
      id = R.id.answer_button;
      // findChildViewById searches below the root, and assigning the result to a typed local casts
      // it. A view of the wrong class under this id therefore fails with ClassCastException, not
      // with the missing-view error.
      CustomButton answerButton = ViewBindings.findChildViewById(rootView, id);
      // The checks run in a fixed order, so when several views are missing only the first is
      // reported; for example, answer_button is named before arrow_down.
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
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

      id = R.id.scenario;
      CustomTextView scenario = ViewBindings.findChildViewById(rootView, id);
      if (scenario == null) {
        break missingId;
      }

      id = R.id.scenario_container;
      LinearLayout scenarioContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenarioContainer == null) {
        break missingId;
      }

      id = R.id.scenario_tab;
      RelativeLayout scenarioTab = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTab == null) {
        break missingId;
      }

      id = R.id.scenario_text;
      LinearLayout scenarioText = ViewBindings.findChildViewById(rootView, id);
      if (scenarioText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.timer;
      CustomTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new CaseStudyTestFragmentBinding((LinearLayout) rootView, answerButton, arrowDown,
          arrowUp, finishButton, flaggedButton, footer, headerText, helpButton, loading, mainView,
          nextButton, nextButtonIcon, pager, prevButton, prevButtonIcon, scenario, scenarioContainer,
          scenarioTab, scenarioText, scrollView, timer, toolbar);
    }
    // This turns the last id tried into its full resource name, so the message names the view
    // instead of a raw integer. For example, a missing timer gives a message ending in "id/timer".
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to recover from a missing view must catch NullPointerException, since that
    // is the type thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
