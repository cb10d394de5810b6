/*
 * Holds typed references to the views of the fragment_splash layout, whose root must be a
 * ConstraintLayout: a banner text, two Guideline views and a start button. inflate builds the
 * layout and passes its root to bind, which looks up all four ids in order and either returns the
 * binding or throws NullPointerException naming the first id not found.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bannerText;

  /**
   * Both Guidelines are required: bind throws if either id is missing, the same as for the text
   * and the button.
   */
  @NonNull
  public final Guideline buttonGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final CustomButton startButton;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bannerText, @NonNull Guideline buttonGuideline,
      @NonNull Guideline centerGuideline, @NonNull CustomButton startButton) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.buttonGuideline = buttonGuideline;
    this.centerGuideline = centerGuideline;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to resolve the root's LayoutParams; attaching, when requested, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run banner_text, button_guideline, center_guideline, start_button; if
    // center_guideline and start_button are both missing, only center_guideline is reported,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.banner_text;
      CustomTextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.button_guideline;
      Guideline buttonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuideline == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.start_button;
      CustomButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, bannerText, buttonGuideline,
          centerGuideline, startButton);
    }
    // The failed id is turned into its resource name through the root's Resources and placed in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
