/*
 * Gives typed access to the fragment_other_apps layout: a header, six LinearLayout entries and a
 * settings layout under a RelativeLayout root. inflate builds the layout with an optional parent
 * and passes its root to bind. bind looks up the eight ids in the order of the fields and throws
 * naming the first absent one; otherwise it builds the binding.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;

public final class FragmentOtherAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adiButton;

  @NonNull
  public final LinearLayout carButton;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final LinearLayout hptButton;

  @NonNull
  public final LinearLayout lgvButton;

  @NonNull
  public final LinearLayout motorcycleButton;

  @NonNull
  public final LinearLayout pcvButton;

  @NonNull
  public final LinearLayout settingsLayout;

  /**
   * Private so that every instance has passed the null checks in bind.
   */
  private FragmentOtherAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adiButton, @NonNull LinearLayout carButton, @NonNull HeaderView header,
      @NonNull LinearLayout hptButton, @NonNull LinearLayout lgvButton,
      @NonNull LinearLayout motorcycleButton, @NonNull LinearLayout pcvButton,
      @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.adiButton = adiButton;
    this.carButton = carButton;
    this.header = header;
    this.hptButton = hptButton;
    this.lgvButton = lgvButton;
    this.motorcycleButton = motorcycleButton;
    this.pcvButton = pcvButton;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is always the layout root
    // that bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAppsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first miss. Example: if both lgv_button and
    // pcv_button were missing, the fifth lookup breaks out and only lgv_button is named in the
    // message.
    missingId: {
      id = R.id.adi_button;
      LinearLayout adiButton = ViewBindings.findChildViewById(rootView, id);
      if (adiButton == null) {
        break missingId;
      }

      id = R.id.car_button;
      LinearLayout carButton = ViewBindings.findChildViewById(rootView, id);
      if (carButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hpt_button;
      LinearLayout hptButton = ViewBindings.findChildViewById(rootView, id);
      if (hptButton == null) {
        break missingId;
      }

      id = R.id.lgv_button;
      LinearLayout lgvButton = ViewBindings.findChildViewById(rootView, id);
      if (lgvButton == null) {
        break missingId;
      }

      id = R.id.motorcycle_button;
      LinearLayout motorcycleButton = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleButton == null) {
        break missingId;
      }

      id = R.id.pcv_button;
      LinearLayout pcvButton = ViewBindings.findChildViewById(rootView, id);
      if (pcvButton == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // Reached only when all eight views were found. A non-RelativeLayout root throws
      // ClassCastException at this cast.
      return new FragmentOtherAppsBinding((RelativeLayout) rootView, adiButton, carButton, header,
          hptButton, lgvButton, motorcycleButton, pcvButton, settingsLayout);
    }
    // getResourceName turns the failed int id into a readable package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
