/*
 * Wraps the inflated video result activity layout, whose root is a RelativeLayout, and exposes
 * each required child view as a typed final field. inflate inflates the layout resource and passes
 * the root to bind, or bind can be called on a view inflated elsewhere. bind resolves each child
 * by id in a fixed order and throws on the first one missing. The layout root is held twice, once
 * privately for getRoot and once in the public rootView field, and bind sets both to the same
 * object.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.hpt.ui.BlinkView;
import com.midenia.hpt.ui.ResultCircleView;
import com.midenia.hpt.ui.SeekBarView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Immutable after construction: all 30 fields are final and set once by the private constructor
 * from the views bind resolved.
 */
public final class VideoResultActivityBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; getRoot
   * returns this one.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final BlinkView blinkView;

  @NonNull
  public final RelativeLayout btnInfo;

  @NonNull
  public final LinearLayout btnPauseContainer;

  @NonNull
  public final CustomTextView cheatingTypeText;

  @NonNull
  public final ResultCircleView circleView;

  @NonNull
  public final CustomTextView clipTitle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView explanationBtnText;

  @NonNull
  public final LinearLayout explanationContainer;

  @NonNull
  public final ScrollView explanationScroll;

  @NonNull
  public final CustomTextView explanationText;

  @NonNull
  public final LinearLayout explanationTexts;

  @NonNull
  public final CustomTextView explanationTitle;

  @NonNull
  public final CustomTextView importantText;

  @NonNull
  public final CustomTextView importantTitle;

  @NonNull
  public final LinearLayout leftNavigation;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final CustomTextView numberOfClicksText;

  @NonNull
  public final ImageView pauseIcon;

  /**
   * Typed as libvlc's VLCVideoLayout, so the view declared under player_view in this layout must
   * be that class, unlike the SurfaceView bound to the same id name in the case-study layout.
   */
  @NonNull
  public final VLCVideoLayout playerView;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final RelativeLayout resumeLayout;

  @NonNull
  public final LinearLayout resumeNavigation;

  /**
   * Not found through a child lookup: bind fills it with the root view itself, so for any instance
   * built by bind this field and getRoot() refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RatingBar scoreBar;

  @NonNull
  public final CustomTextView scoreTitle;

  @NonNull
  public final LinearLayout seekbarLayout;

  @NonNull
  public final SeekBarView seekbarView;

  @NonNull
  public final CustomTextView tapToContinue;

  /**
   * Private so that only bind can build an instance, after its null checks. The first parameter
   * feeds getRoot and the one named rootView feeds the public field; bind passes the same root to
   * both.
   */
  private VideoResultActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull BlinkView blinkView, @NonNull RelativeLayout btnInfo,
      @NonNull LinearLayout btnPauseContainer, @NonNull CustomTextView cheatingTypeText,
      @NonNull ResultCircleView circleView, @NonNull CustomTextView clipTitle,
      @NonNull RelativeLayout container, @NonNull TextView explanationBtnText,
      @NonNull LinearLayout explanationContainer, @NonNull ScrollView explanationScroll,
      @NonNull CustomTextView explanationText, @NonNull LinearLayout explanationTexts,
      @NonNull CustomTextView explanationTitle, @NonNull CustomTextView importantText,
      @NonNull CustomTextView importantTitle, @NonNull LinearLayout leftNavigation,
      @NonNull ImageView nextIcon, @NonNull CustomTextView numberOfClicksText,
      @NonNull ImageView pauseIcon, @NonNull VLCVideoLayout playerView,
      @NonNull ImageView prevIcon, @NonNull RelativeLayout resumeLayout,
      @NonNull LinearLayout resumeNavigation, @NonNull RelativeLayout rootView,
      @NonNull RatingBar scoreBar, @NonNull CustomTextView scoreTitle,
      @NonNull LinearLayout seekbarLayout, @NonNull SeekBarView seekbarView,
      @NonNull CustomTextView tapToContinue) {
    this.rootView_ = rootView_;
    this.blinkView = blinkView;
    this.btnInfo = btnInfo;
    this.btnPauseContainer = btnPauseContainer;
    this.cheatingTypeText = cheatingTypeText;
    this.circleView = circleView;
    this.clipTitle = clipTitle;
    this.container = container;
    this.explanationBtnText = explanationBtnText;
    this.explanationContainer = explanationContainer;
    this.explanationScroll = explanationScroll;
    this.explanationText = explanationText;
    this.explanationTexts = explanationTexts;
    this.explanationTitle = explanationTitle;
    this.importantText = importantText;
    this.importantTitle = importantTitle;
    this.leftNavigation = leftNavigation;
    this.nextIcon = nextIcon;
    this.numberOfClicksText = numberOfClicksText;
    this.pauseIcon = pauseIcon;
    this.playerView = playerView;
    this.prevIcon = prevIcon;
    this.resumeLayout = resumeLayout;
    this.resumeNavigation = resumeNavigation;
    this.rootView = rootView;
    this.scoreBar = scoreBar;
    this.scoreTitle = scoreTitle;
    this.seekbarLayout = seekbarLayout;
    this.seekbarView = seekbarView;
    this.tapToContinue = tapToContinue;
  }

  /**
   * Returns the root passed to bind, which is also the object held in the public rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static VideoResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the call returns the layout's own root and
    // not the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.video_result_activity, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly; the root is
    // added before bind runs, so binding still works on the attached view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view whose root is a RelativeLayout containing all 28 required child ids; every id
   * here is required, so any absence throws.
   */
  @NonNull
  public static VideoResultActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Each break leaves id naming the lookup that failed and skips to the throw after the block; a
    // run that gets through every lookup returns from inside the block and never reaches the
    // throw.
    missingId: {
      // Ids in this layout mix camelCase and snake_case names, and each field uses the camelCase
      // form, so btn_info becomes btnInfo while blinkView keeps its name; a new view follows the
      // same mapping.
      id = R.id.blinkView;
      // findChildViewById searches below the root, and the assignment casts the result to the
      // declared type, so a view with this id but another class throws ClassCastException instead
      // of yielding null.
      BlinkView blinkView = ViewBindings.findChildViewById(rootView, id);
      if (blinkView == null) {
        break missingId;
      }

      id = R.id.btn_info;
      RelativeLayout btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnPauseContainer;
      LinearLayout btnPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseContainer == null) {
        break missingId;
      }

      id = R.id.cheatingTypeText;
      CustomTextView cheatingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cheatingTypeText == null) {
        break missingId;
      }

      id = R.id.circleView;
      ResultCircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.clipTitle;
      CustomTextView clipTitle = ViewBindings.findChildViewById(rootView, id);
      if (clipTitle == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.explanation_btn_text;
      TextView explanationBtnText = ViewBindings.findChildViewById(rootView, id);
      if (explanationBtnText == null) {
        break missingId;
      }

      id = R.id.explanation_container;
      LinearLayout explanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationContainer == null) {
        break missingId;
      }

      id = R.id.explanation_scroll;
      ScrollView explanationScroll = ViewBindings.findChildViewById(rootView, id);
      if (explanationScroll == null) {
        break missingId;
      }

      id = R.id.explanationText;
      CustomTextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.explanationTexts;
      LinearLayout explanationTexts = ViewBindings.findChildViewById(rootView, id);
      if (explanationTexts == null) {
        break missingId;
      }

      id = R.id.explanation_title;
      CustomTextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      id = R.id.importantText;
      CustomTextView importantText = ViewBindings.findChildViewById(rootView, id);
      if (importantText == null) {
        break missingId;
      }

      id = R.id.importantTitle;
      CustomTextView importantTitle = ViewBindings.findChildViewById(rootView, id);
      if (importantTitle == null) {
        break missingId;
      }

      id = R.id.leftNavigation;
      LinearLayout leftNavigation = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigation == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.numberOfClicksText;
      CustomTextView numberOfClicksText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfClicksText == null) {
        break missingId;
      }

      id = R.id.pauseIcon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.player_view;
      VLCVideoLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.prevIcon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.resumeLayout;
      RelativeLayout resumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeLayout == null) {
        break missingId;
      }

      id = R.id.resume_navigation;
      LinearLayout resumeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (resumeNavigation == null) {
        break missingId;
      }

      // Casts the root once for the public rootView field; it runs after resume_navigation and
      // before score_bar, so a non-RelativeLayout root with every earlier child present fails here
      // with ClassCastException before the remaining lookups run.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Lookups after the root cast continue in the same fixed order, so if score_bar and
      // tap_to_continue were both missing only score_bar would be named.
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

      id = R.id.seekbar_layout;
      LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.seekbarView;
      SeekBarView seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      id = R.id.tap_to_continue;
      CustomTextView tapToContinue = ViewBindings.findChildViewById(rootView, id);
      if (tapToContinue == null) {
        break missingId;
      }

      // The first argument and the local rootView_ are two casts of the same object. The first
      // feeds the private field behind getRoot and the local feeds the public rootView field, so
      // both end up as one RelativeLayout.
      return new VideoResultActivityBinding((RelativeLayout) rootView, blinkView, btnInfo,
          btnPauseContainer, cheatingTypeText, circleView, clipTitle, container,
          explanationBtnText, explanationContainer, explanationScroll, explanationText,
          explanationTexts, explanationTitle, importantText, importantTitle, leftNavigation,
          nextIcon, numberOfClicksText, pauseIcon, playerView, prevIcon, resumeLayout,
          resumeNavigation, rootView_, scoreBar, scoreTitle, seekbarLayout, seekbarView,
          tapToContinue);
    }
    // getResourceName maps the failed integer id to its qualified resource name, so the message
    // names the resource instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that bind and both inflate overloads keep their @NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
