/*
 * Binds the share_to_unlock_fragment layout to typed view references. inflate builds the view tree
 * and passes it to bind. bind finds six required children by id and either returns a binding
 * holding them or throws an exception naming the first one that is absent. The root is kept as a
 * RelativeLayout and returned by getRoot. The other fields are public and final, so callers read
 * the views from the binding instead of looking them up again.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind checks every
 * view first; every field is therefore non-null in any instance.
 */
public final class ShareToUnlockFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView errorText;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final BuyItem inviteFriendsButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressViewContainer;

  @NonNull
  public final BuyItem shareButton;

  private ShareToUnlockFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView errorText, @NonNull HeaderView header,
      @NonNull BuyItem inviteFriendsButton, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressViewContainer, @NonNull BuyItem shareButton) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.header = header;
    this.inviteFriendsButton = inviteFriendsButton;
    this.progress = progress;
    this.progressViewContainer = progressViewContainer;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareToUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the returned root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareToUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so layout params can come from parent when one is
    // given, while the addView below runs only on request; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_to_unlock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareToUnlockFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if header is found but invite_friends_button is not, the message below names
    // invite_friends_button and the later lookups never run.
    missingId: {
      id = R.id.error_text;
      CustomTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.invite_friends_button;
      BuyItem inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view_container;
      RelativeLayout progressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressViewContainer == null) {
        break missingId;
      }

      id = R.id.share_button;
      BuyItem shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ShareToUnlockFragmentBinding((RelativeLayout) rootView, errorText, header,
          inviteFriendsButton, progress, progressViewContainer, shareButton);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
