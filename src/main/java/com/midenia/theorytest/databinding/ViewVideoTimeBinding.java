/*
 * Binds a video time layout, holding the current-time and duration TextViews under a
 * RelativeLayout root. The inflate overloads inflate R.layout.view_video_time and pass it to bind,
 * which finds curr_time and then duration_time and throws NullPointerException naming the first
 * one not found. Once bound, all three references stay fixed.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class ViewVideoTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView durationTime;

  private ViewVideoTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView currTime,
      @NonNull TextView durationTime) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.durationTime = durationTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it must be non-null,
    // since the view is then added to it explicitly.
    View root = inflater.inflate(R.layout.view_video_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTimeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so after a break the message names whichever of curr_time
    // or duration_time was absent, checked in that order.
    missingId: {
      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.duration_time;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewVideoTimeBinding((RelativeLayout) rootView, currTime, durationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
