/*
 * Binds the practice_topics_menu_fragment layout to typed fields. These cover a header, an app bar
 * with a collapsing toolbar, a marketing video view, a topic RecyclerView, a bottom bar with
 * deselect-all and next buttons, an upgrade area and a top-message view. Inflation always ends in
 * bind, which checks thirteen required ids in a fixed order. bind stops at the first one that is
 * absent and throws a NullPointerException that names it. The root must be a RelativeLayout, and
 * unlike some sibling bindings no field aliases it.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.refactoring.presentation.main.view.MarketingVideoView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.midenia.theorytest.ui.views.ViewTopMessage;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class PracticeTopicsMenuFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final Button btnDeselectAll;

  @NonNull
  public final Button btnNext;

  /**
   * A child of the root found by id, not the root itself, even though it is a container.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final MarketingVideoView marketingVideo;

  /**
   * Only the view reference is stored here; the adapter and layout manager must be set by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView topicsList;

  @NonNull
  public final CustomButton upgradeButton;

  @NonNull
  public final RelativeLayout upgradeContainer;

  @NonNull
  public final CustomTextView upgradeText;

  @NonNull
  public final ViewTopMessage viewTopMessage;

  private PracticeTopicsMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull Button btnDeselectAll, @NonNull Button btnNext,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull HeaderView header,
      @NonNull AppBarLayout mainAppbar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull MarketingVideoView marketingVideo, @NonNull RecyclerView topicsList,
      @NonNull CustomButton upgradeButton, @NonNull RelativeLayout upgradeContainer,
      @NonNull CustomTextView upgradeText, @NonNull ViewTopMessage viewTopMessage) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDeselectAll = btnDeselectAll;
    this.btnNext = btnNext;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.marketingVideo = marketingVideo;
    this.topicsList = topicsList;
    this.upgradeButton = upgradeButton;
    this.upgradeContainer = upgradeContainer;
    this.upgradeText = upgradeText;
    this.viewTopMessage = viewTopMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate with a null parent; the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static PracticeTopicsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeTopicsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView step, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.practice_topics_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeTopicsMenuFragmentBinding bind(@NonNull View rootView) {
    // Always set before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      // Lookups search below rootView, not rootView itself. If rootView is not a ViewGroup, every
      // lookup returns null and bottom_bar is reported first.
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_deselect_all;
      Button btnDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeselectAll == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      // Each lookup's generic result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException rather than falling through to the missing-id
      // path.
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.marketing_video;
      MarketingVideoView marketingVideo = ViewBindings.findChildViewById(rootView, id);
      if (marketingVideo == null) {
        break missingId;
      }

      id = R.id.topics_list;
      RecyclerView topicsList = ViewBindings.findChildViewById(rootView, id);
      if (topicsList == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      CustomButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.upgrade_container;
      RelativeLayout upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      CustomTextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      id = R.id.view_top_message;
      // This is the last check; reaching the constructor means all thirteen views were found.
      ViewTopMessage viewTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMessage == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even after every
      // child was found.
      return new PracticeTopicsMenuFragmentBinding((RelativeLayout) rootView, bottomBar,
          btnDeselectAll, btnNext, coordinatorLayout, header, mainAppbar, mainCollapsing,
          marketingVideo, topicsList, upgradeButton, upgradeContainer, upgradeText,
          viewTopMessage);
    }
    // When several views are missing, only the first in lookup order is named, e.g. bottom_bar
    // before btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
