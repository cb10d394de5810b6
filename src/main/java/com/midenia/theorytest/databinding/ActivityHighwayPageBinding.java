/*
 * Wraps the activity_highway_page layout: a LinearLayout root with one FrameLayout found under the
 * container id. Both inflate methods route the inflated root through bind. bind looks the child up
 * and either builds the holder or throws with the resource name of the missing id.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class ActivityHighwayPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityHighwayPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighwayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighwayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout parameters.
    // Attaching happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_highway_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighwayPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      // Also taken when rootView is not a ViewGroup, since findChildViewById then finds nothing.
      if (container == null) {
        break missingId;
      }

      return new ActivityHighwayPageBinding((LinearLayout) rootView, container);
    }
    // id still holds R.id.container here, the only lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
