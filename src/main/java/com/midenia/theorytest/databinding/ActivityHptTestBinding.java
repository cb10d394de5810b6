/*
 * Holds typed references to the views of the activity_hpt_test layout under its RelativeLayout
 * root. Both inflate methods inflate the layout and end in bind. bind looks up each child by id in
 * a fixed order, stops at the first one it cannot find, and throws naming that id. The constructor
 * is private, so every holder comes from bind. Every public field except rootView is then a
 * descendant found in the same view tree. rootView is the root itself, cast rather than searched
 * for.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.hpt.ui.TimerVideoView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityHptTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CustomButton btnFinish;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CustomTextView cheatingExplanation;

  @NonNull
  public final LinearLayout cheatingLayout;

  @NonNull
  public final CustomButton cheatingOkButton;

  @NonNull
  public final LinearLayout cheatingScreen;

  @NonNull
  public final LinearLayout cheatingScreenDialog;

  @NonNull
  public final CustomTextView cheatingTypeText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout countDownLayout;

  @NonNull
  public final CustomTextView countDownNumber;

  @NonNull
  public final CustomTextView countDownTitle;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final LinearLayout leftNavigation;

  @NonNull
  public final CustomTextView leftTimeText;

  @NonNull
  public final CustomButton nextClipButton;

  @NonNull
  public final CustomTextView numberOfClicksText;

  @NonNull
  public final ImageView pausePlay;

  /**
   * A libvlc VLCVideoLayout. bind requires a view of this class under player_view.
   */
  @NonNull
  public final VLCVideoLayout playerView;

  @NonNull
  public final RelativeLayout resultsContainer;

  @NonNull
  public final CustomButton resumeButton;

  @NonNull
  public final RelativeLayout resumeLayout;

  /**
   * Not looked up by id. bind fills it with the cast root, so it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RatingBar scoreBar;

  @NonNull
  public final CustomTextView scoreTitle;

  @NonNull
  public final TimerVideoView timerView;

  /**
   * Private, so bind is the only caller. Many parameters share a type, so a reordering here or in
   * the call in bind would still compile but put views in the wrong fields; the two lists must
   * stay in the same order.
   */
  private ActivityHptTestBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout bottomBar, @NonNull CustomButton btnFinish, @NonNull ImageView cancel,
      @NonNull CustomTextView cheatingExplanation, @NonNull LinearLayout cheatingLayout,
      @NonNull CustomButton cheatingOkButton, @NonNull LinearLayout cheatingScreen,
      @NonNull LinearLayout cheatingScreenDialog, @NonNull CustomTextView cheatingTypeText,
      @NonNull RelativeLayout container, @NonNull RelativeLayout countDownLayout,
      @NonNull CustomTextView countDownNumber, @NonNull CustomTextView countDownTitle,
      @NonNull LinearLayout footer, @NonNull CustomTextView headerText,
      @NonNull LinearLayout leftNavigation, @NonNull CustomTextView leftTimeText,
      @NonNull CustomButton nextClipButton, @NonNull CustomTextView numberOfClicksText,
      @NonNull ImageView pausePlay, @NonNull VLCVideoLayout playerView,
      @NonNull RelativeLayout resultsContainer, @NonNull CustomButton resumeButton,
      @NonNull RelativeLayout resumeLayout, @NonNull RelativeLayout rootView,
      @NonNull RatingBar scoreBar, @NonNull CustomTextView scoreTitle,
      @NonNull TimerVideoView timerView) {
    this.rootView_ = rootView_;
    this.bottomBar = bottomBar;
    this.btnFinish = btnFinish;
    this.cancel = cancel;
    this.cheatingExplanation = cheatingExplanation;
    this.cheatingLayout = cheatingLayout;
    this.cheatingOkButton = cheatingOkButton;
    this.cheatingScreen = cheatingScreen;
    this.cheatingScreenDialog = cheatingScreenDialog;
    this.cheatingTypeText = cheatingTypeText;
    this.container = container;
    this.countDownLayout = countDownLayout;
    this.countDownNumber = countDownNumber;
    this.countDownTitle = countDownTitle;
    this.footer = footer;
    this.headerText = headerText;
    this.leftNavigation = leftNavigation;
    this.leftTimeText = leftTimeText;
    this.nextClipButton = nextClipButton;
    this.numberOfClicksText = numberOfClicksText;
    this.pausePlay = pausePlay;
    this.playerView = playerView;
    this.resultsContainer = resultsContainer;
    this.resumeButton = resumeButton;
    this.resumeLayout = resumeLayout;
    this.rootView = rootView;
    this.scoreBar = scoreBar;
    this.scoreTitle = scoreTitle;
    this.timerView = timerView;
  }

  /**
   * Returns the private rootView_, not the public rootView, though bind makes both the same
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityHptTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHptTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root. The root
    // is attached afterwards by addView when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_hpt_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHptTestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, for the message at the end.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. When several views are absent,
      // only the earliest in this sequence is reported; for example, a missing cancel is reported
      // even if timerView is also missing.
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      // A root that is not a ViewGroup makes findChildViewById return null, so bind fails at this
      // first lookup with bottom_bar named.
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      CustomButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cheatingExplanation;
      CustomTextView cheatingExplanation = ViewBindings.findChildViewById(rootView, id);
      if (cheatingExplanation == null) {
        break missingId;
      }

      id = R.id.cheatingLayout;
      LinearLayout cheatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cheatingLayout == null) {
        break missingId;
      }

      id = R.id.cheatingOkButton;
      CustomButton cheatingOkButton = ViewBindings.findChildViewById(rootView, id);
      if (cheatingOkButton == null) {
        break missingId;
      }

      id = R.id.cheatingScreen;
      LinearLayout cheatingScreen = ViewBindings.findChildViewById(rootView, id);
      if (cheatingScreen == null) {
        break missingId;
      }

      id = R.id.cheatingScreenDialog;
      LinearLayout cheatingScreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (cheatingScreenDialog == null) {
        break missingId;
      }

      id = R.id.cheatingTypeText;
      CustomTextView cheatingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cheatingTypeText == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countDownLayout;
      RelativeLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.countDownNumber;
      CustomTextView countDownNumber = ViewBindings.findChildViewById(rootView, id);
      if (countDownNumber == null) {
        break missingId;
      }

      id = R.id.countDownTitle;
      CustomTextView countDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countDownTitle == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.left_navigation;
      LinearLayout leftNavigation = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigation == null) {
        break missingId;
      }

      id = R.id.leftTimeText;
      CustomTextView leftTimeText = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeText == null) {
        break missingId;
      }

      id = R.id.nextClipButton;
      CustomButton nextClipButton = ViewBindings.findChildViewById(rootView, id);
      if (nextClipButton == null) {
        break missingId;
      }

      id = R.id.numberOfClicksText;
      CustomTextView numberOfClicksText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfClicksText == null) {
        break missingId;
      }

      id = R.id.pausePlay;
      ImageView pausePlay = ViewBindings.findChildViewById(rootView, id);
      if (pausePlay == null) {
        break missingId;
      }

      // findChildViewById is generic. A view with this id but of another class passes the null
      // check and throws ClassCastException at the assignment, instead of the missing-view
      // message.
      id = R.id.player_view;
      VLCVideoLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.results_container;
      RelativeLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      CustomButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resumeLayout;
      RelativeLayout resumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is a ViewGroup but not a RelativeLayout
      // throws ClassCastException here, after the earlier ids were found and before score_bar is
      // checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.score_bar;
      RatingBar scoreBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreBar == null) {
        break missingId;
      }

      id = R.id.score_title;
      CustomTextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.timerView;
      TimerVideoView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // The first argument, the cast root, becomes the private rootView_ returned by getRoot. The
      // local rootView_ becomes the public rootView field, so both fields point at one object.
      return new ActivityHptTestBinding((RelativeLayout) rootView, bottomBar, btnFinish, cancel,
          cheatingExplanation, cheatingLayout, cheatingOkButton, cheatingScreen,
          cheatingScreenDialog, cheatingTypeText, container, countDownLayout, countDownNumber,
          countDownTitle, footer, headerText, leftNavigation, leftTimeText, nextClipButton,
          numberOfClicksText, pausePlay, playerView, resultsContainer, resumeButton, resumeLayout,
          rootView_, scoreBar, scoreTitle, timerView);
    }
    // getResourceName turns the failing id into its full name, of the form package:id/entry, and
    // itself throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
