/*
 * Binds the video_case_study_result_fragment layout, whose LinearLayout root must hold eleven
 * views. These are five CustomButtons, a LinearLayout container, a header text, a RecyclerView, an
 * inner RelativeLayout, a ProgressBar and a Toolbar. inflate creates the tree and hands it to
 * bind. bind resolves the ids one by one and stops at the first it cannot find, throwing an
 * exception that names it, so any binding it returns has all of its fields set. The fields are
 * final and are assigned once in the private constructor.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private, so no field can be null once
 * a binding exists.
 */
public final class VideoCaseStudyResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAll;

  @NonNull
  public final CustomButton btnCorrect;

  @NonNull
  public final CustomButton btnFlagged;

  @NonNull
  public final CustomButton btnWrong;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final CustomButton exitButton;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar; the view under this id
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private VideoCaseStudyResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAll, @NonNull CustomButton btnCorrect,
      @NonNull CustomButton btnFlagged, @NonNull CustomButton btnWrong,
      @NonNull LinearLayout buttonsContainer, @NonNull CustomButton exitButton,
      @NonNull CustomTextView headerText, @NonNull RecyclerView itemsList,
      @NonNull RelativeLayout mainView, @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCorrect = btnCorrect;
    this.btnFlagged = btnFlagged;
    this.btnWrong = btnWrong;
    this.buttonsContainer = buttonsContainer;
    this.exitButton = exitButton;
    this.headerText = headerText;
    this.itemsList = itemsList;
    this.mainView = mainView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCaseStudyResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCaseStudyResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so parent only supplies layout params. The addView
    // below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.video_case_study_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCaseStudyResultFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If btn_all through btn_wrong resolve but buttons_container does not, id is
    // R.id.buttons_container at the break and the six lookups after it are skipped.
    missingId: {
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

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed, so a missing child is reported before a root
      // of the wrong type would throw ClassCastException.
      return new VideoCaseStudyResultFragmentBinding((LinearLayout) rootView, btnAll, btnCorrect,
          btnFlagged, btnWrong, buttonsContainer, exitButton, headerText, itemsList, mainView,
          progress, toolbar);
    }
    // getResourceName gives the package:type/entry name of the id held at the break, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
