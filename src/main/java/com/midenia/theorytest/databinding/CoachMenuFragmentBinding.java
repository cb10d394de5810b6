/*
 * Binds six views of coach_menu_fragment to fields: two text views, a HeaderView, a
 * CoachProgressNew with an image behind it, and a start button. inflate builds the tree from the
 * layout and hands the root to bind. bind looks up each id in turn and either builds the object or
 * throws with the name of the first missing id.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CoachProgressNew;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * The constructor is private and only bind calls it, so all six fields are always set.
 */
public final class CoachMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView coachExplanation;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView result;

  @NonNull
  public final CoachProgressNew resultsIcon;

  @NonNull
  public final ImageView resultsIconBg;

  @NonNull
  public final CustomButton startButton;

  /**
   * coachExplanation and result are both CustomTextViews, so swapping their positions here or in
   * bind's call would compile but bind the two texts the wrong way round.
   */
  private CoachMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView coachExplanation, @NonNull HeaderView header,
      @NonNull CustomTextView result, @NonNull CoachProgressNew resultsIcon,
      @NonNull ImageView resultsIconBg, @NonNull CustomButton startButton) {
    this.rootView = rootView;
    this.coachExplanation = coachExplanation;
    this.header = header;
    this.result = result;
    this.resultsIcon = resultsIcon;
    this.resultsIconBg = resultsIconBg;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters
    // while still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.coach_menu_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachMenuFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block leaves id on the failing lookup, so the code after the
    // block can report it.
    missingId: {
      id = R.id.coach_explanation;
      CustomTextView coachExplanation = ViewBindings.findChildViewById(rootView, id);
      if (coachExplanation == null) {
        break missingId;
      }

      id = R.id.header;
      // The typed local casts the lookup result, so the view under this id must be a HeaderView or
      // a subclass, or a ClassCastException replaces the missing-view error.
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.result;
      CustomTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.results_icon;
      CoachProgressNew resultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultsIcon == null) {
        break missingId;
      }

      id = R.id.results_icon_bg;
      ImageView resultsIconBg = ViewBindings.findChildViewById(rootView, id);
      if (resultsIconBg == null) {
        break missingId;
      }

      id = R.id.start_button;
      CustomButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CoachMenuFragmentBinding((RelativeLayout) rootView, coachExplanation, header,
          result, resultsIcon, resultsIconBg, startButton);
    }
    // Converting the id to its resource name makes the message readable; for example, a missing
    // start button gives text ending in "id/start_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
