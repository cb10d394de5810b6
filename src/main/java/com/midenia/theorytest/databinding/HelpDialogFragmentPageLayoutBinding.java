/*
 * Binds help_dialog_fragment_page_layout, a ScrollView root with one required FrameLayout
 * container. inflate creates the view and passes it to bind. bind throws NullPointerException with
 * the resource name if the container is missing.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;

public final class HelpDialogFragmentPageLayoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private HelpDialogFragmentPageLayoutBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogFragmentPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpDialogFragmentPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attach is false so the ScrollView itself is
    // returned.
    View root = inflater.inflate(R.layout.help_dialog_fragment_page_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpDialogFragmentPageLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.web_view_container;
      // Found only among views below the ScrollView, never the root itself.
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new HelpDialogFragmentPageLayoutBinding((ScrollView) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
