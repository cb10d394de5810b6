/*
 * Binds the result_page_phone layout. Its RelativeLayout root holds a result ListView, four filter
 * buttons (all, correct, flagged, wrong) inside a buttons container, an exit button, a header text
 * and a toolbar. Both inflate overloads pass the new tree to bind. bind checks nine required ids
 * in order and throws on the first that is absent, naming it. Every field is final and set once,
 * in the private constructor.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class ResultPagePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Capitalised to match its layout id, ResultListView.
   */
  @NonNull
  public final ListView ResultListView;

  @NonNull
  public final CustomButton btnAll;

  @NonNull
  public final CustomButton btnCorrect;

  @NonNull
  public final CustomButton btnFlagged;

  @NonNull
  public final CustomButton btnWrong;

  /**
   * Looked up on its own rather than derived from the buttons; the lookup does not check that the
   * four filter buttons are its children.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final CustomButton exitButton;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final Toolbar toolbar;

  private ResultPagePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView ResultListView, @NonNull CustomButton btnAll,
      @NonNull CustomButton btnCorrect, @NonNull CustomButton btnFlagged,
      @NonNull CustomButton btnWrong, @NonNull LinearLayout buttonsContainer,
      @NonNull CustomButton exitButton, @NonNull CustomTextView headerText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ResultListView = ResultListView;
    this.btnAll = btnAll;
    this.btnCorrect = btnCorrect;
    this.btnFlagged = btnFlagged;
    this.btnWrong = btnWrong;
    this.buttonsContainer = buttonsContainer;
    this.exitButton = exitButton;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must attach the root itself.
   */
  @NonNull
  public static ResultPagePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultPagePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater only supplies parent-based layout params;
    // attaching, if any, happens just below.
    View root = inflater.inflate(R.layout.result_page_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultPagePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which missing id is reported: ResultListView is checked first and
      // toolbar last.
      id = R.id.ResultListView;
      ListView ResultListView = ViewBindings.findChildViewById(rootView, id);
      if (ResultListView == null) {
        break missingId;
      }

      id = R.id.btn_all;
      CustomButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_correct;
      CustomButton btnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnCorrect == null) {
        break missingId;
      }

      id = R.id.btn_flagged;
      CustomButton btnFlagged = ViewBindings.findChildViewById(rootView, id);
      if (btnFlagged == null) {
        break missingId;
      }

      id = R.id.btn_wrong;
      CustomButton btnWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.exit_button;
      CustomButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Declared as the appcompat Toolbar, so a framework Toolbar under this id would fail the
      // implicit cast with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast can still throw if the
      // root is not a RelativeLayout.
      return new ResultPagePhoneBinding((RelativeLayout) rootView, ResultListView, btnAll,
          btnCorrect, btnFlagged, btnWrong, buttonsContainer, exitButton, headerText, toolbar);
    }
    // id still holds the value set before the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
