/*
 * Inflates the video_test layout and gathers thirteen of its child views into public final fields
 * next to the RelativeLayout root, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves every required ID in a fixed order and then either builds
 * the binding or throws. Once built, an instance never changes, and each field points at a view
 * that sits under getRoot().
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class VideoTestBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot(). It is typed RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CustomButton btnFinish;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout cheatingLayout;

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
  public final ImageView pausePlay;

  @NonNull
  public final CustomButton resumeButton;

  @NonNull
  public final RelativeLayout resumeLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private VideoTestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomBar,
      @NonNull CustomButton btnFinish, @NonNull ImageView cancel,
      @NonNull LinearLayout cheatingLayout, @NonNull LinearLayout footer,
      @NonNull CustomTextView headerText, @NonNull LinearLayout leftNavigation,
      @NonNull CustomTextView leftTimeText, @NonNull CustomButton nextClipButton,
      @NonNull ImageView pausePlay, @NonNull CustomButton resumeButton,
      @NonNull RelativeLayout resumeLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnFinish = btnFinish;
    this.cancel = cancel;
    this.cheatingLayout = cheatingLayout;
    this.footer = footer;
    this.headerText = headerText;
    this.leftNavigation = leftNavigation;
    this.leftTimeText = leftTimeText;
    this.nextClipButton = nextClipButton;
    this.pausePlay = pausePlay;
    this.resumeButton = resumeButton;
    this.resumeLayout = resumeLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached,
   * so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static VideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // that parent without adding the view. Attaching happens just below, and attachToParent true
    // requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the return throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static VideoTestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit: a null lookup breaks out past the return
    // while id still holds the failed ID. For example, if footer is absent, the first four lookups
    // succeed, id stays at R.id.footer, and the message names it.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // ID.
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cheatingLayout;
      LinearLayout cheatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cheatingLayout == null) {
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

      id = R.id.pausePlay;
      ImageView pausePlay = ViewBindings.findChildViewById(rootView, id);
      if (pausePlay == null) {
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

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoTestBinding((RelativeLayout) rootView, bottomBar, btnFinish, cancel,
          cheatingLayout, footer, headerText, leftNavigation, leftTimeText, nextClipButton,
          pausePlay, resumeButton, resumeLayout, videoView);
    }
    // Turns the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any of these views fails at bind time rather than at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
