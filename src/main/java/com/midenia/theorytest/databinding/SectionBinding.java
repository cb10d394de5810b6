/*
 * Inflates or wraps the section layout and holds its LinearLayout root and one required
 * CustomTextView found by id. With a single lookup, bind throws right away if the view is missing,
 * so it needs no labeled block.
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
import com.midenia.theorytest.ui.views.CustomTextView;

public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView sectionName;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id = R.id.section_name;
    CustomTextView sectionName = ViewBindings.findChildViewById(rootView, id);
    if (sectionName == null) {
      // The message names section_name, the one id this layout requires.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root itself to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new SectionBinding((LinearLayout) rootView, sectionName);
  }
}
