/*
 * Gives typed access to the header, the video list and the download progress views of the
 * fragment_practical_videos layout. The inflate overloads build the tree and pass its root to
 * bind. bind finds the four required children by id and throws naming the first one absent;
 * otherwise it builds the instance.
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
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentPracticalVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView downloadProgress;

  @NonNull
  public final LinearLayout downloadProgressContainer;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Called only from bind after all four lookups succeed, so no field can hold null.
   */
  private FragmentPracticalVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView downloadProgress, @NonNull LinearLayout downloadProgressContainer,
      @NonNull HeaderView header, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.downloadProgressContainer = downloadProgressContainer;
    this.header = header;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticalVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticalVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_practical_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticalVideosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the missing view's id. With both
    // download_progress and video_list absent, download_progress is checked first and is the one
    // reported.
    missingId: {
      id = R.id.download_progress;
      CustomTextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      LinearLayout downloadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.video_list;
      // The declared type must match the view in the layout. A view with this id that is not a
      // RecyclerView makes this assignment throw ClassCastException rather than the missing-view
      // error below.
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new FragmentPracticalVideosBinding((RelativeLayout) rootView, downloadProgress,
          downloadProgressContainer, header, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
