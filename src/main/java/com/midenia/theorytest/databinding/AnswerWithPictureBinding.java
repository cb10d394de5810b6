/*
 * Binds the answer_with_picture layout, a LinearLayout root holding a SimpleDraweeView with id
 * image. bind finds the image, then stores the root both as rootView and as the public root field.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class AnswerWithPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * Refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  private AnswerWithPictureBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerWithPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerWithPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root for bind. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.answer_with_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerWithPictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast comes after the image check, so a missing image is reported before a wrong root
      // type can surface as ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new AnswerWithPictureBinding((LinearLayout) rootView, image, root);
    }
    // Only one lookup can fail, so the message always names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
