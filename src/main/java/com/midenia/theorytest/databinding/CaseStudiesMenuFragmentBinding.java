/*
 * Binds the case_studies_menu_fragment layout, whose RelativeLayout root contains a bottom bar,
 * two buttons, a RecyclerView list, a HeaderView and a loading LinearLayout. Both inflate
 * overloads end in bind. bind looks up the six children by id and builds the binding only when all
 * of them are found. Otherwise it throws, naming the first missing id.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;

public final class CaseStudiesMenuFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout, which is never looked up by id itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final Button btnDeselectAll;

  @NonNull
  public final Button btnStart;

  /**
   * Only the view is bound here. No adapter or layout manager is set, so callers must attach both
   * before any items appear.
   */
  @NonNull
  public final RecyclerView caseStudiesList;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final LinearLayout loading;

  private CaseStudiesMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull Button btnDeselectAll, @NonNull Button btnStart,
      @NonNull RecyclerView caseStudiesList, @NonNull HeaderView header,
      @NonNull LinearLayout loading) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDeselectAll = btnDeselectAll;
    this.btnStart = btnStart;
    this.caseStudiesList = caseStudiesList;
    this.header = header;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseStudiesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseStudiesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind expects. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.case_studies_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseStudiesMenuFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id set for the error below.
    int id;
    // Checks run in field order, and a break skips the return, leaving id set to the lookup that
    // failed.
    missingId: {
      // For example, if bottom_bar is found but btn_deselect_all is not, the break leaves id as
      // R.id.btn_deselect_all and the message names that view.
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_deselect_all;
      Button btnDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeselectAll == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.case_studies_list;
      RecyclerView caseStudiesList = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesList == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CaseStudiesMenuFragmentBinding((RelativeLayout) rootView, bottomBar, btnDeselectAll,
          btnStart, caseStudiesList, header, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
