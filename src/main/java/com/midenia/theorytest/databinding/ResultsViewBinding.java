/*
 * Binds the results_view layout. Its LinearLayout root holds text views for failed topics, the
 * result, a number and a percentage, plus a TestResultView diagram. inflate creates the tree and
 * calls bind. bind requires the five child ids in a fixed order and throws on the first that is
 * absent. The root also serves as resultsContainer.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.midenia.theorytest.ui.views.TestResultView;

public final class ResultsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView failedTopics;

  @NonNull
  public final CustomTextView result;

  @NonNull
  public final TestResultView resultDiagram;

  @NonNull
  public final CustomTextView resultNumber;

  @NonNull
  public final CustomTextView resultPercent;

  /**
   * The same LinearLayout as rootView; bind sets it by casting instead of looking it up.
   */
  @NonNull
  public final LinearLayout resultsContainer;

  private ResultsViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView failedTopics, @NonNull CustomTextView result,
      @NonNull TestResultView resultDiagram, @NonNull CustomTextView resultNumber,
      @NonNull CustomTextView resultPercent, @NonNull LinearLayout resultsContainer) {
    this.rootView = rootView;
    this.failedTopics = failedTopics;
    this.result = result;
    this.resultDiagram = resultDiagram;
    this.resultNumber = resultNumber;
    this.resultPercent = resultPercent;
    this.resultsContainer = resultsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; the root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView runs when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.results_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.failed_topics;
      CustomTextView failedTopics = ViewBindings.findChildViewById(rootView, id);
      if (failedTopics == null) {
        break missingId;
      }

      id = R.id.result;
      CustomTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // A custom TestResultView, so a view of another class under result_diagram fails with
      // ClassCastException rather than a missing-id error.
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

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout resultsContainer = (LinearLayout) rootView;

      return new ResultsViewBinding((LinearLayout) rootView, failedTopics, result, resultDiagram,
          resultNumber, resultPercent, resultsContainer);
    }
    // For example, with result_percent missing, the first four lookups pass and the message names
    // result_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
