/*
 * Wraps the inflated video case study test fragment layout and exposes each required child view as
 * a typed final field. Callers usually go through inflate, which inflates the layout resource and
 * hands the resulting root to bind. A view inflated elsewhere can also be passed to bind directly.
 * bind looks up every child by resource id in a fixed order and either builds the binding from all
 * of them or throws on the first id it cannot find, so a constructed instance never holds a
 * missing view.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.presentation.test.case_study.video.SeekBar;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * Holds no state beyond the view references captured at bind time: all 27 fields are final and the
 * private constructor sets each of them exactly once.
 */
public final class VideoCaseStudyTestFragmentBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached only through getRoot; bind casts the view it
   * receives to LinearLayout only after every child lookup has succeeded, so a root of another
   * type fails with ClassCastException at that last step.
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
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnPlayPause;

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
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imgPausePlay;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final LinearLayout nextButton;

  @NonNull
  public final ImageView nextButtonIcon;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SurfaceView playerView;

  @NonNull
  public final LinearLayout prevButton;

  @NonNull
  public final ImageView prevButtonIcon;

  @NonNull
  public final LinearLayout scenarioContainer;

  @NonNull
  public final RelativeLayout scenarioTab;

  /**
   * Typed as the project's own SeekBar from the case_study.video package, not
   * android.widget.SeekBar, so the view declared under seek_bar must be that class or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CustomTextView tabText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order must stay in step with the argument list at the end of bind whenever
   * a view is added or removed.
   */
  private VideoCaseStudyTestFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton answerButton, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnPlayPause, @NonNull CustomButton finishButton,
      @NonNull CustomButton flaggedButton, @NonNull RelativeLayout footer,
      @NonNull CustomTextView headerText, @NonNull CustomButton helpButton,
      @NonNull ImageView imageCancel, @NonNull ImageView imgPausePlay,
      @NonNull ProgressBar loading, @NonNull RelativeLayout mainView,
      @NonNull LinearLayout nextButton, @NonNull ImageView nextButtonIcon,
      @NonNull ViewPager pager, @NonNull SurfaceView playerView,
      @NonNull LinearLayout prevButton, @NonNull ImageView prevButtonIcon,
      @NonNull LinearLayout scenarioContainer, @NonNull RelativeLayout scenarioTab,
      @NonNull SeekBar seekBar, @NonNull CustomTextView tabText, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.btnCancel = btnCancel;
    this.btnPlayPause = btnPlayPause;
    this.finishButton = finishButton;
    this.flaggedButton = flaggedButton;
    this.footer = footer;
    this.headerText = headerText;
    this.helpButton = helpButton;
    this.imageCancel = imageCancel;
    this.imgPausePlay = imgPausePlay;
    this.loading = loading;
    this.mainView = mainView;
    this.nextButton = nextButton;
    this.nextButtonIcon = nextButtonIcon;
    this.pager = pager;
    this.playerView = playerView;
    this.prevButton = prevButton;
    this.prevButtonIcon = prevButtonIcon;
    this.scenarioContainer = scenarioContainer;
    this.scenarioTab = scenarioTab;
    this.seekBar = seekBar;
    this.tabText = tabText;
    this.toolbar = toolbar;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VideoCaseStudyTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCaseStudyTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params for that root; attachment, if asked
    // for, is done by hand below so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.video_case_study_test_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose root is a LinearLayout holding all 26 required ids;
   * this layout has no optional views, so any absent id is fatal.
   */
  @NonNull
  public static VideoCaseStudyTestFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below with id still
    // naming the missing resource; reaching the end of the block means every lookup succeeded, and
    // the method returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so if answer_button and toolbar were both absent, only
      // answer_button would be reported because it is checked first.
      id = R.id.answer_button;
      // findChildViewById searches below the root and its result is cast to the local's declared
      // type, so a view that has this id but a different class fails with ClassCastException
      // rather than returning null.
      CustomButton answerButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      LinearLayout btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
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

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.img_pause_play;
      ImageView imgPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPausePlay == null) {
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
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.player_view;
      SurfaceView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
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

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tab_text;
      CustomTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Only reached when all 26 lookups returned non-null views; the root cast to LinearLayout
      // happens here, after the child checks.
      return new VideoCaseStudyTestFragmentBinding((LinearLayout) rootView, answerButton, arrowDown,
          arrowUp, btnCancel, btnPlayPause, finishButton, flaggedButton, footer, headerText,
          helpButton, imageCancel, imgPausePlay, loading, mainView, nextButton, nextButtonIcon,
          pager, playerView, prevButton, prevButtonIcon, scenarioContainer, scenarioTab, seekBar,
          tabText, toolbar, videoContainer);
    }
    // getResourceName turns the numeric id back into its qualified "package:type/entry" name, so
    // the message names the resource instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
