/*
 * Wraps the inflated fragment_videos_results layout and holds a typed, non-null reference to the
 * LinearLayout root and to twelve required child views. Callers either inflate the layout through
 * one of the inflate overloads, both of which end in bind, or pass an already inflated root
 * straight to bind. bind resolves every ID before it calls the constructor. As a result, an
 * instance only exists with all fields filled, and a missing view instead raises
 * NullPointerException naming the first absent ID. After construction the object only hands out
 * the views it captured.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.midenia.theorytest.ui.views.TestResultView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public final class FragmentVideosResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton emptyButton;

  @NonNull
  public final CustomButton exitButton;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final CustomTextView numberOfVideos;

  @NonNull
  public final CustomTextView result;

  @NonNull
  public final TestResultView resultDiagram;

  @NonNull
  public final CustomTextView resultNumber;

  @NonNull
  public final CustomTextView resultPercent;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final LinearLayout resultsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StickyGridHeadersGridView videoList;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentVideosResultsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton emptyButton, @NonNull CustomButton exitButton,
      @NonNull CustomTextView headerText, @NonNull CustomTextView numberOfVideos,
      @NonNull CustomTextView result, @NonNull TestResultView resultDiagram,
      @NonNull CustomTextView resultNumber, @NonNull CustomTextView resultPercent,
      @NonNull LinearLayout resultsContainer, @NonNull LinearLayout resultsView,
      @NonNull Toolbar toolbar, @NonNull StickyGridHeadersGridView videoList) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.exitButton = exitButton;
    this.headerText = headerText;
    this.numberOfVideos = numberOfVideos;
    this.result = result;
    this.resultDiagram = resultDiagram;
    this.resultNumber = resultNumber;
    this.resultPercent = resultPercent;
    this.resultsContainer = resultsContainer;
    this.resultsView = resultsView;
    this.toolbar = toolbar;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than
    // parent. parent is still passed so the root's layout parameters are built from it; attaching,
    // when requested, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_videos_results, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID missing from the layout surfaces here as an exception, after the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVideosResultsBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its ID kept for the error message.
    int id;
    // Lookups run in field order and the first null breaks out, so id ends up holding the first
    // missing ID. For example, if empty_button is found but exit_button is not, id equals
    // R.id.exit_button and none of the later lookups run.
    missingId: {
      id = R.id.empty_button;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing there has the ID.
      CustomButton emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      CustomButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.number_of_videos;
      CustomTextView numberOfVideos = ViewBindings.findChildViewById(rootView, id);
      if (numberOfVideos == null) {
        break missingId;
      }

      id = R.id.result;
      CustomTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_diagram;
      TestResultView resultDiagram = ViewBindings.findChildViewById(rootView, id);
      if (resultDiagram == null) {
        break missingId;
      }

      id = R.id.result_number;
      CustomTextView resultNumber = ViewBindings.findChildViewById(rootView, id);
      if (resultNumber == null) {
        break missingId;
      }

      id = R.id.result_percent;
      CustomTextView resultPercent = ViewBindings.findChildViewById(rootView, id);
      if (resultPercent == null) {
        break missingId;
      }

      id = R.id.results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.results_view;
      LinearLayout resultsView = ViewBindings.findChildViewById(rootView, id);
      if (resultsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_list;
      StickyGridHeadersGridView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException even when every child view was found.
      return new FragmentVideosResultsBinding((LinearLayout) rootView, emptyButton, exitButton,
          headerText, numberOfVideos, result, resultDiagram, resultNumber, resultPercent,
          resultsContainer, resultsView, toolbar, videoList);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable, and it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
