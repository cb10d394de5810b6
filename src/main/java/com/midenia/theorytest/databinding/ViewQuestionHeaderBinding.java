/*
 * Holds typed references to a question header's left button, right button and title text view, all
 * under a RelativeLayout root. Both inflate overloads inflate R.layout.view_question_header and
 * hand the root to bind, the one-argument form inflating detached with no parent. bind checks the
 * three children in order and throws NullPointerException naming the first absent id, so every
 * constructed binding has all its fields non-null. Views are found within the given root only.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ViewQuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton leftButton;

  @NonNull
  public final CustomButton rightButton;

  @NonNull
  public final CustomTextView titleTextView;

  private ViewQuestionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton leftButton, @NonNull CustomButton rightButton,
      @NonNull CustomTextView titleTextView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but attachment is done by hand below; with attachToParent
    // true a null parent makes addView fail.
    View root = inflater.inflate(R.layout.view_question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it names the view that was not found;
    // if only rightButton is absent, the message names rightButton's resource and not
    // leftButton's.
    missingId: {
      id = R.id.leftButton;
      CustomButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      CustomButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-id exception.
      return new ViewQuestionHeaderBinding((RelativeLayout) rootView, leftButton, rightButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
