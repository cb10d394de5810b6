/*
 * Binds the fragment_image_full_screen layout, a FrameLayout root containing a SimpleDraweeView
 * for the question picture. inflate builds the tree and passes its root to bind, which finds
 * question_picture by id. It returns the binding, or throws naming that id when the view is
 * absent.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView questionPicture;

  private FragmentImageFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView questionPicture) {
    this.rootView = rootView;
    this.questionPicture = questionPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs, while
    // parent still supplies layout params. If attachToParent is true, parent must be non-null
    // because the root is added to it explicitly.
    View root = inflater.inflate(R.layout.fragment_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.question_picture;
      SimpleDraweeView questionPicture = ViewBindings.findChildViewById(rootView, id);
      if (questionPicture == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new FragmentImageFullScreenBinding((FrameLayout) rootView, questionPicture);
    }
    // Only question_picture can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
