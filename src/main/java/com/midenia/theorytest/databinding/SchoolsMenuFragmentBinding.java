/*
 * Inflates or wraps the schools_menu_fragment layout and holds typed references to a HeaderView, a
 * FrameLayout, a ListView and a TabLayout under a RelativeLayout root. Both inflate overloads end
 * in bind, which looks each child up by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A returned instance has all four fields set, and none of
 * them change afterwards.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.google.android.material.tabs.TabLayout;

public final class SchoolsMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ListView schoolsList;

  @NonNull
  public final TabLayout tabLayout;

  private SchoolsMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderView header, @NonNull FrameLayout mapContainer,
      @NonNull ListView schoolsList, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.header = header;
    this.mapContainer = mapContainer;
    this.schoolsList = schoolsList;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.schools_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolsMenuFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.header;
      // The result is assigned as a HeaderView, so a view with this id of another class fails here
      // with ClassCastException.
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.schools_list;
      ListView schoolsList = ViewBindings.findChildViewById(rootView, id);
      if (schoolsList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SchoolsMenuFragmentBinding((RelativeLayout) rootView, header, mapContainer,
          schoolsList, tabLayout);
    }
    // Reached only through a break; if header is found but map_container is not, id holds
    // map_container and schools_list and tab_layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
