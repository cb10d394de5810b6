/*
 * Binds the fragment_highway layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up the container, the header and the paragraphs
 * list by id. bind then either returns a binding holding all three or throws naming the first id
 * it could not find. The root must be a LinearLayout, since bind casts it to one. The fields are
 * final and set once in the private constructor, so a binding never holds a null view.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;

public final class FragmentHighwayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final RecyclerView paragraphsList;

  private FragmentHighwayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull HeaderView header, @NonNull RecyclerView paragraphsList) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.paragraphsList = paragraphsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighwayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. The root is added by hand only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_highway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighwayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.paragraphs_list;
      RecyclerView paragraphsList = ViewBindings.findChildViewById(rootView, id);
      if (paragraphsList == null) {
        break missingId;
      }

      return new FragmentHighwayBinding((LinearLayout) rootView, container, header, paragraphsList);
    }
    // getResourceName gives the package:id/name form, so a layout lacking the header yields a
    // message ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
