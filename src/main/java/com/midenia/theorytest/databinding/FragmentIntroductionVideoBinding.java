/*
 * Binds the fragment_introduction_video layout: a RelativeLayout root with a VLCVideoLayout
 * player, a SeekView, a play/pause button with its icon and a cancel icon with its tap area.
 * inflate builds the tree and hands the root to bind. bind resolves six ids in order and returns
 * the binding or throws naming the first absent id. All fields are final and non-null, and only
 * bind constructs instances.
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

public final class FragmentIntroductionVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnPlayPause;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout cancelArea;

  @NonNull
  public final ImageView imgPausePlay;

  @NonNull
  public final VLCVideoLayout playerView;

  @NonNull
  public final SeekView seekBar;

  /**
   * cancel and imgPausePlay are both ImageView, and btnPlayPause and cancelArea are both
   * LinearLayout. Swapping same-typed arguments would compile but bind the wrong views, so bind
   * passes them in field declaration order.
   */
  private FragmentIntroductionVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnPlayPause, @NonNull ImageView cancel,
      @NonNull LinearLayout cancelArea, @NonNull ImageView imgPausePlay,
      @NonNull VLCVideoLayout playerView, @NonNull SeekView seekBar) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.cancel = cancel;
    this.cancelArea = cancelArea;
    this.imgPausePlay = imgPausePlay;
    this.playerView = playerView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is returned for bind, with parent used only for
    // layout params. When attachToParent is true, parent must be non-null to receive the root via
    // addView.
    View root = inflater.inflate(R.layout.fragment_introduction_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the id being tried at each step. If player_view is missing, the block exits with id
    // set to player_view and seek_bar is never looked up.
    missingId: {
      id = R.id.btn_play_pause;
      LinearLayout btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_area;
      LinearLayout cancelArea = ViewBindings.findChildViewById(rootView, id);
      if (cancelArea == null) {
        break missingId;
      }

      id = R.id.img_pause_play;
      ImageView imgPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPausePlay == null) {
        break missingId;
      }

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

      // The cast to RelativeLayout runs only after all six views are found, so a wrong root type
      // raises ClassCastException instead of the missing-view message.
      return new FragmentIntroductionVideoBinding((RelativeLayout) rootView, btnPlayPause, cancel,
          cancelArea, imgPausePlay, playerView, seekBar);
    }
    // getResourceName turns the failed id into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
