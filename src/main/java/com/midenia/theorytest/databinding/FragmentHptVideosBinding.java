/*
 * Binds the fragment_hpt_videos layout to typed fields: a bottom bar, three CustomButtons (play
 * introduction, start, statistics), a container for the introduction button, a download-progress
 * text, a header and a video list. inflate builds the tree and hands its RelativeLayout root to
 * bind. bind resolves eight ids in a fixed order and returns a fully populated binding or throws
 * naming the first absent id. All fields are final and set once in the private constructor, so
 * holders of a binding can use every view without null checks.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentHptVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CustomButton btnPlayIntroduction;

  @NonNull
  public final LinearLayout btnPlayIntroductionContainer;

  @NonNull
  public final CustomButton btnStart;

  @NonNull
  public final CustomButton btnStatistics;

  @NonNull
  public final CustomTextView downloadProgress;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final RecyclerView videoList;

  /**
   * btnPlayIntroduction, btnStart and btnStatistics share the CustomButton type, and bottomBar
   * shares RelativeLayout with the root. Only the argument order, which bind keeps equal to field
   * declaration order, keeps each field pointing at the right view.
   */
  private FragmentHptVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull CustomButton btnPlayIntroduction,
      @NonNull LinearLayout btnPlayIntroductionContainer, @NonNull CustomButton btnStart,
      @NonNull CustomButton btnStatistics, @NonNull CustomTextView downloadProgress,
      @NonNull HeaderView header, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnPlayIntroduction = btnPlayIntroduction;
    this.btnPlayIntroductionContainer = btnPlayIntroductionContainer;
    this.btnStart = btnStart;
    this.btnStatistics = btnStatistics;
    this.downloadProgress = downloadProgress;
    this.header = header;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHptVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHptVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root, not parent, comes back and can be bound. parent
    // only lends layout params and, when attachToParent is true, must be non-null to take the root
    // via addView.
    View root = inflater.inflate(R.layout.fragment_hpt_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHptVideosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from bottom_bar through btn_play_introduction, its container, btn_start,
    // btn_statistics, download_progress and header to video_list, and id always holds the one
    // being tried. A layout lacking both btn_start and header therefore reports only btn_start.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_play_introduction;
      CustomButton btnPlayIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_play_introduction_container;
      LinearLayout btnPlayIntroductionContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayIntroductionContainer == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CustomButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      CustomButton btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.download_progress;
      CustomTextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a non-RelativeLayout root
      // raises ClassCastException rather than the missing-view message.
      return new FragmentHptVideosBinding((RelativeLayout) rootView, bottomBar, btnPlayIntroduction,
          btnPlayIntroductionContainer, btnStart, btnStatistics, downloadProgress, header,
          videoList);
    }
    // getResourceName converts the failed numeric id into its package:id/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
