/*
 * Binds the open-answer layout, whose root is a LinearLayout holding an EditText with the ID
 * field. inflate builds the layout and passes its root to bind, which throws a
 * NullPointerException naming that ID if the EditText is missing.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class OpenAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText field;

  @NonNull
  public final LinearLayout openAnswer;

  private OpenAnswerBinding(@NonNull LinearLayout rootView, @NonNull EditText field,
      @NonNull LinearLayout openAnswer) {
    this.rootView = rootView;
    this.field = field;
    this.openAnswer = openAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field;
      EditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      // openAnswer is the root view itself, not a child found by ID, so openAnswer and getRoot()
      // return the same object.
      LinearLayout openAnswer = (LinearLayout) rootView;

      return new OpenAnswerBinding((LinearLayout) rootView, field, openAnswer);
    }
    // Reached only when the field lookup broke out of the block, so id still holds R.id.field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
