/*
 * Gives the mock menu screen typed access to eighteen views found by id, plus the root. These
 * cover the auto-move controls, the by-topic and overall buttons, the two plot views and their
 * containers, the results area, the header and the start button. inflate creates the layout and
 * hands it to bind, which resolves each view by id in a fixed order and throws on the first one
 * that is absent. So a binding that is returned never holds a null field. Fields are final, so a
 * new view tree needs a new binding.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.ByTopicsViewWrapper;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.midenia.theorytest.ui.views.MockOverAllViewWrapper;

public final class MockMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout autoMove;

  @NonNull
  public final LinearLayoutCompat autoMoveContainer;

  @NonNull
  public final SwitchCompat autoMoveSwitch;

  @NonNull
  public final CustomTextView barPlotTitle;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final Button btnByTopic;

  @NonNull
  public final Button btnOverall;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView mockExplanation;

  @NonNull
  public final CustomTextView off;

  @NonNull
  public final CustomTextView on;

  @NonNull
  public final MockOverAllViewWrapper plot;

  @NonNull
  public final ByTopicsViewWrapper plotBar;

  @NonNull
  public final FrameLayout plotsContainer;

  @NonNull
  public final LinearLayout resultsContainer;

  /**
   * This is the same object as rootView, since bind passes the cast argument into both. getRoot
   * and this field reach one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CustomButton startButton;

  @NonNull
  public final RelativeLayout startButtonContainer;

  private MockMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoMove, @NonNull LinearLayoutCompat autoMoveContainer,
      @NonNull SwitchCompat autoMoveSwitch, @NonNull CustomTextView barPlotTitle,
      @NonNull RelativeLayout bottomBar, @NonNull Button btnByTopic, @NonNull Button btnOverall,
      @NonNull LinearLayout content, @NonNull HeaderView header,
      @NonNull CustomTextView mockExplanation, @NonNull CustomTextView off,
      @NonNull CustomTextView on, @NonNull MockOverAllViewWrapper plot,
      @NonNull ByTopicsViewWrapper plotBar, @NonNull FrameLayout plotsContainer,
      @NonNull LinearLayout resultsContainer, @NonNull RelativeLayout root,
      @NonNull CustomButton startButton, @NonNull RelativeLayout startButtonContainer) {
    this.rootView = rootView;
    this.autoMove = autoMove;
    this.autoMoveContainer = autoMoveContainer;
    this.autoMoveSwitch = autoMoveSwitch;
    this.barPlotTitle = barPlotTitle;
    this.bottomBar = bottomBar;
    this.btnByTopic = btnByTopic;
    this.btnOverall = btnOverall;
    this.content = content;
    this.header = header;
    this.mockExplanation = mockExplanation;
    this.off = off;
    this.on = on;
    this.plot = plot;
    this.plotBar = plotBar;
    this.plotsContainer = plotsContainer;
    this.resultsContainer = resultsContainer;
    this.root = root;
    this.startButton = startButton;
    this.startButtonContainer = startButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and the inflater has no container to build its
    // layout parameters from. The three-argument form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching happens only through addView below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mock_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockMenuFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block is the single exit for every failure. Each missing view breaks out with id
    // naming that view, while success returns from inside the block. So the lines after the block
    // run only when a required view was not found.
    missingId: {
      id = R.id.auto_move;
      // findChildViewById is generic and takes the local's type. A view with this id but of
      // another class throws ClassCastException at the assignment, while an absent view gives null
      // and the break.
      RelativeLayout autoMove = ViewBindings.findChildViewById(rootView, id);
      if (autoMove == null) {
        break missingId;
      }

      id = R.id.auto_move_container;
      LinearLayoutCompat autoMoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoMoveContainer == null) {
        break missingId;
      }

      id = R.id.auto_move_switch;
      SwitchCompat autoMoveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoMoveSwitch == null) {
        break missingId;
      }

      id = R.id.bar_plot_title;
      CustomTextView barPlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (barPlotTitle == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_by_topic;
      Button btnByTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnByTopic == null) {
        break missingId;
      }

      id = R.id.btn_overall;
      Button btnOverall = ViewBindings.findChildViewById(rootView, id);
      if (btnOverall == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mock_explanation;
      CustomTextView mockExplanation = ViewBindings.findChildViewById(rootView, id);
      if (mockExplanation == null) {
        break missingId;
      }

      id = R.id.off;
      CustomTextView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported. If both off and on were missing, the
      // message would name off, since its check runs first and breaks before on is looked up.
      id = R.id.on;
      CustomTextView on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = R.id.plot;
      MockOverAllViewWrapper plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      id = R.id.plot_bar;
      ByTopicsViewWrapper plotBar = ViewBindings.findChildViewById(rootView, id);
      if (plotBar == null) {
        break missingId;
      }

      id = R.id.plots_container;
      FrameLayout plotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (plotsContainer == null) {
        break missingId;
      }

      id = R.id.results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      // root is the method's argument cast, not a lookup, so no id is set here. A root that is not
      // a RelativeLayout throws ClassCastException before start_button is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.start_button;
      CustomButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_button_container;
      RelativeLayout startButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (startButtonContainer == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's parameter order exactly. Several
      // neighbours share a type, such as off and on, or btnByTopic and btnOverall, and a swap
      // between them would still compile.
      return new MockMenuFragmentBinding((RelativeLayout) rootView, autoMove, autoMoveContainer,
          autoMoveSwitch, barPlotTitle, bottomBar, btnByTopic, btnOverall, content, header,
          mockExplanation, off, on, plot, plotBar, plotsContainer, resultsContainer, root,
          startButton, startButtonContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form. So a missing plot_bar
    // appears under its full resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
