/*
 * Holds typed references to the views of the activity_test layout so callers avoid repeated id
 * lookups. Either inflate overload creates the view tree and hands it to bind, or bind can be
 * called on a tree that is already inflated. bind finds every required child by id and passes
 * them, with the root, to the private constructor. A binding therefore exists only when all
 * eighteen child views were found, and its fields never change after construction.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same FrameLayout that bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton answerButton;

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
  public final CustomButton hintButton;

  /**
   * This is a LinearLayout rather than a button widget, and its icon is bound separately as
   * nextButtonIcon.
   */
  @NonNull
  public final LinearLayout nextButton;

  @NonNull
  public final ImageView nextButtonIcon;

  @NonNull
  public final ViewPager pager;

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
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull CustomButton answerButton,
      @NonNull CustomButton finishButton, @NonNull CustomButton flaggedButton,
      @NonNull RelativeLayout footer, @NonNull FrameLayout fragmentContainer,
      @NonNull CustomTextView headerText, @NonNull CustomButton helpButton,
      @NonNull CustomButton hintButton, @NonNull LinearLayout nextButton,
      @NonNull ImageView nextButtonIcon, @NonNull ViewPager pager, @NonNull LinearLayout prevButton,
      @NonNull ImageView prevButtonIcon, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull LinearLayout question,
      @NonNull RelativeLayout testView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.finishButton = finishButton;
    this.flaggedButton = flaggedButton;
    this.footer = footer;
    this.fragmentContainer = fragmentContainer;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the returned root is detached and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs. The parent is still passed so that the root's layout params can be built for it.
    // Attaching then happens by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id set for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it. Only a
    // complete set of views reaches the return inside.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found. Lookups run in this fixed order, so when several views are
      // missing only the first is reported. For example, if both finish_button and pager are
      // absent, the message names finish_button.
      id = R.id.answer_button;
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

      id = R.id.hint_button;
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
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to FrameLayout here, so a layout with a different root type fails with
      // ClassCastException even when every child was found.
      return new ActivityTestBinding((FrameLayout) rootView, answerButton, finishButton,
          flaggedButton, footer, fragmentContainer, headerText, helpButton, hintButton, nextButton,
          nextButtonIcon, pager, prevButton, prevButtonIcon, progress, progressView, question,
          testView, toolbar);
    }
    // Turns the numeric id into its resource name so the message is readable. For example, when
    // the toolbar lookup failed, the name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
