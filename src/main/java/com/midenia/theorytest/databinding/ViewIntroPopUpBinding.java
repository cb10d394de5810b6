/*
 * Inflates view_intro_pop_up and binds six required children under a LinearLayout root: top and
 * bottom TriangleView arrows, the intro text, ok and skip TextViews, and an ok button area. Both
 * inflate overloads end in bind, which resolves the IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.view.intro.TriangleView;
import com.midenia.theorytest.R;

public final class ViewIntroPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TriangleView bottomArrow;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView okButton;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View okButtonArea;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TriangleView topArrow;

  private ViewIntroPopUpBinding(@NonNull LinearLayout rootView,
      @NonNull TriangleView bottomArrow, @NonNull TextView introText, @NonNull TextView okButton,
      @NonNull View okButtonArea, @NonNull TextView skipButton, @NonNull TriangleView topArrow) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.introText = introText;
    this.okButton = okButton;
    this.okButtonArea = okButtonArea;
    this.skipButton = skipButton;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root is not attached, and its layout params come from no parent.
   */
  @NonNull
  public static ViewIntroPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntroPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only. With attachToParent true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.view_intro_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * After the lookups, the root must also be castable to LinearLayout.
   */
  @NonNull
  public static ViewIntroPopUpBinding bind(@NonNull View rootView) {
    int id;
    // The order is bottomArrow, introText, okButton, okButtonArea, skipButton, topArrow. If
    // topArrow alone is missing, all five earlier lookups pass and the message names topArrow.
    missingId: {
      id = R.id.bottomArrow;
      TriangleView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.okButtonArea;
      View okButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (okButtonArea == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.topArrow;
      TriangleView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      return new ViewIntroPopUpBinding((LinearLayout) rootView, bottomArrow, introText, okButton,
          okButtonArea, skipButton, topArrow);
    }
    // Turns the failed integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
