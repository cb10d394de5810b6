/*
 * Binds the views of the fragment_dialog_lgv_cpc layout to typed fields: a close control, a
 * CustomButton, a FrameLayout and a LinearLayout container. Both inflate overloads produce the
 * view tree and pass it to bind, which can also be called on its own. bind resolves four ids in
 * sequence and throws at the first missing one, so any instance it returns has all four fields
 * set.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;

public final class FragmentDialogLgvCpcBinding implements ViewBinding {
  /**
   * Available through getRoot. bind casts the root to RelativeLayout, so the layout must have that
   * class at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final CustomButton getStartedButton;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * Private, so bind is the only caller, and it calls only after every view has been found.
   */
  private FragmentDialogLgvCpcBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeIcon, @NonNull CustomButton getStartedButton,
      @NonNull FrameLayout webViewContainer, @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.getStartedButton = getStartedButton;
    this.webViewContainer = webViewContainer;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLgvCpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLgvCpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_dialog_lgv_cpc, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLgvCpcBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Example: if close_icon and get_started_button resolve but web_view_container does not, id
    // holds R.id.web_view_container at the break, and web_view_layout is not checked.
    missingId: {
      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      // The variable's type sets the expected class, so a view with this id that is not a
      // CustomButton raises a ClassCastException.
      CustomButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentDialogLgvCpcBinding((RelativeLayout) rootView, closeIcon, getStartedButton,
          webViewContainer, webViewLayout);
    }
    // Names the missing view by its resource name in the message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
