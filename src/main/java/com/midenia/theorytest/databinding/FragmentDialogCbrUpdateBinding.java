/*
 * Gives typed access to three views of the fragment_dialog_cbr_update layout: a CustomButton, a
 * CustomTextView and a LinearLayout container. The inflate overloads build the view tree and pass
 * it to bind, and bind may also be called directly on an existing tree. bind resolves the three
 * ids in order and either returns an instance with every field set or throws, naming the first
 * missing id.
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

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentDialogCbrUpdateBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the root to RelativeLayout, so a layout with another kind
   * of top element fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton bottomButton;

  @NonNull
  public final CustomTextView dialogText;

  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentDialogCbrUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton bottomButton, @NonNull CustomTextView dialogText,
      @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.dialogText = dialogText;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCbrUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCbrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_dialog_cbr_update, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCbrUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Example: if bottom_button resolves but dialog_text does not, id still holds R.id.dialog_text
    // when the block exits, and web_view_layout is skipped.
    missingId: {
      id = R.id.bottom_button;
      CustomButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      CustomTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentDialogCbrUpdateBinding((RelativeLayout) rootView, bottomButton, dialogText,
          webViewLayout);
    }
    // The resource name of the failing id goes into the message, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
