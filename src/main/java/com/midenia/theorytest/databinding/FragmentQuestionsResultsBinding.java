/*
 * Binds the questions-results layout: a TestHeaderView and a ViewPager, both inside a
 * RelativeLayout root. inflate produces the view tree and passes it to bind. bind resolves the two
 * children and either returns a binding holding them or throws a NullPointerException naming the
 * missing id. The fields are final, so a binding keeps the views of one inflated tree for its
 * whole life.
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
import androidx.viewpager.widget.ViewPager;

import com.midenia.refactoring.presentation.test.view.TestHeaderView;
import com.midenia.theorytest.R;

public final class FragmentQuestionsResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TestHeaderView headerView;

  /**
   * This is the androidx.viewpager ViewPager class, and the view with this id in the layout must
   * be that type or bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager questionsPager;

  private FragmentQuestionsResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull TestHeaderView headerView, @NonNull ViewPager questionsPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.questionsPager = questionsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so bind always gets the layout root.
    // addView attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_questions_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsResultsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    missingId: {
      // The header is checked first, so a layout missing both children reports the header's id.
      id = R.id.headerView;
      TestHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.questionsPager;
      ViewPager questionsPager = ViewBindings.findChildViewById(rootView, id);
      if (questionsPager == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The root must be a RelativeLayout or the
      // cast throws.
      return new FragmentQuestionsResultsBinding((RelativeLayout) rootView, headerView,
          questionsPager);
    }
    // After a break, id holds whichever of the two ids failed, and getResourceName turns it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
