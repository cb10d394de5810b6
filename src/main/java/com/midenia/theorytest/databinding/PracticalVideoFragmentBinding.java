/*
 * Gives typed access to the views of the practical_video_fragment layout: a back button and icon,
 * a play/pause control, a VLCVideoLayout and a SeekView. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each required child by id and throws on the first one it
 * cannot find, and it can also be called on a view that is already inflated. The root must be a
 * RelativeLayout, and it is also exposed as videoContainer.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.hpt.intro.SeekView;
import com.midenia.theorytest.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class PracticalVideoFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in videoContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final ImageView backButtonIcon;

  @NonNull
  public final LinearLayout btnPlayPause;

  @NonNull
  public final ImageView imgPausePlay;

  @NonNull
  public final VLCVideoLayout playerView;

  @NonNull
  public final SeekView seekBar;

  /**
   * Not found by id: bind casts the root view into this field, so it and getRoot always refer to
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  private PracticalVideoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backButton, @NonNull ImageView backButtonIcon,
      @NonNull LinearLayout btnPlayPause, @NonNull ImageView imgPausePlay,
      @NonNull VLCVideoLayout playerView, @NonNull SeekView seekBar,
      @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonIcon = backButtonIcon;
    this.btnPlayPause = btnPlayPause;
    this.imgPausePlay = imgPausePlay;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static PracticalVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The real parent is passed with attach set to false, so the root gets layout params that suit
   * that parent; it is then added by hand only on request. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static PracticalVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.practical_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticalVideoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that a break out of the block reports exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.back_button;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_icon;
      ImageView backButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (backButtonIcon == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      LinearLayout btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.img_pause_play;
      ImageView imgPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPausePlay == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the variable, so a view with this id that is not
      // a VLCVideoLayout throws ClassCastException instead of the missing-view error.
      id = R.id.player_view;
      VLCVideoLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      RelativeLayout videoContainer = (RelativeLayout) rootView;

      return new PracticalVideoFragmentBinding((RelativeLayout) rootView, backButton,
          backButtonIcon, btnPlayPause, imgPausePlay, playerView, seekBar, videoContainer);
    }
    // Reached only through a break, for example when seek_bar is absent; the message then ends
    // with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
