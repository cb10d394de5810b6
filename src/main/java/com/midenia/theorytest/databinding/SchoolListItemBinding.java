/*
 * Inflates or wraps the school_list_item layout and holds typed references to eight required child
 * views under a RelativeLayout root. Both inflate overloads end in bind, and bind can also be
 * called on a view already inflated from this layout. bind looks each child up by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so any returned
 * instance has every field set. All fields are final and are set once by the private constructor.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class SchoolListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields below are all found inside this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final CustomTextView distanceText;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final CustomTextView officeText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomTextView providerText;

  @NonNull
  public final ImageView schoolIcon;

  private SchoolListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout distanceLayout, @NonNull CustomTextView distanceText,
      @NonNull LinearLayout iconLayout, @NonNull CustomTextView officeText,
      @NonNull ProgressBar progress, @NonNull CustomTextView providerText,
      @NonNull ImageView schoolIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.iconLayout = iconLayout;
    this.officeText = officeText;
    this.progress = progress;
    this.providerText = providerText;
    this.schoolIcon = schoolIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach lets it build layout params suited to
    // that parent while attaching is left to the check below; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.school_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static SchoolListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      CustomTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.office_text;
      CustomTextView officeText = ViewBindings.findChildViewById(rootView, id);
      if (officeText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.provider_text;
      CustomTextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.school_icon;
      ImageView schoolIcon = ViewBindings.findChildViewById(rootView, id);
      if (schoolIcon == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SchoolListItemBinding((RelativeLayout) rootView, arrow, distanceLayout,
          distanceText, iconLayout, officeText, progress, providerText, schoolIcon);
    }
    // Reached only through a break, with id holding the view that was not found; if arrow and
    // distance_layout are found but distance_text is not, the message names distance_text and the
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
