/*
 * Binds the fragment_highway_search layout. inflate builds the tree and passes its LinearLayout
 * root to bind, which looks up the results list and the search field by id. It returns a binding
 * holding both, or throws naming the first one absent. Both fields are final and non-null, set
 * once by the private constructor.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomEditText;

public final class FragmentHighwaySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final CustomEditText searchField;

  private FragmentHighwaySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultsList, @NonNull CustomEditText searchField) {
    this.rootView = rootView;
    this.resultsList = resultsList;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighwaySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighwaySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // requires, while parent still provides layout params. When attachToParent is true, parent
    // must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_highway_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighwaySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // results_list is checked before search_field, so when both are missing only results_list is
    // named in the exception.
    missingId: {
      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.search_field;
      CustomEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new FragmentHighwaySearchBinding((LinearLayout) rootView, resultsList, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
