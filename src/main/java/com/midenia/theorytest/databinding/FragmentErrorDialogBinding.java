/*
 * Holds typed references to the views of the fragment_error_dialog layout: a close control, the
 * message text, its container, and a help button. The inflate overloads create the tree and
 * delegate to bind, and bind also works on a tree that was inflated elsewhere. bind resolves four
 * ids in order and constructs the object only when all of them exist; otherwise it throws with the
 * first missing id.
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

public final class FragmentErrorDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The type must match the RelativeLayout cast that bind applies to the
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final CustomTextView content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomButton getHelpButton;

  /**
   * Only bind creates instances, and only after all four lookups succeed.
   */
  private FragmentErrorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeIcon, @NonNull CustomTextView content,
      @NonNull LinearLayout contentContainer, @NonNull CustomButton getHelpButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.content = content;
    this.contentContainer = contentContainer;
    this.getHelpButton = getHelpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree is inflated detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from LayoutInflater, so the root returned here is always the
    // layout's own view.
    View root = inflater.inflate(R.layout.fragment_error_dialog, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Example: if close_icon is found but content is not, the block exits with id equal to
    // R.id.content, and content_container and get_help_button are not searched.
    missingId: {
      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content;
      // The lookup is typed by the local variable, so a content view of another class raises a
      // ClassCastException instead of producing null.
      CustomTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.get_help_button;
      CustomButton getHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (getHelpButton == null) {
        break missingId;
      }

      // Executes only when none of the four views was missing.
      return new FragmentErrorDialogBinding((RelativeLayout) rootView, closeIcon, content,
          contentContainer, getHelpButton);
    }
    // Converts the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
