/*
 * Binds the fragment_highway_page layout to typed fields: back, play, previous and next controls
 * with their icons, a nav-button group, a header, a title and a ViewPager. inflate creates the
 * tree and passes its RelativeLayout root to bind. bind resolves eleven ids in a fixed order and
 * either builds the binding or throws naming the first absent id. Every field is final and
 * non-null once constructed, and only bind calls the private constructor.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentHighwayPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout navButtons;

  @NonNull
  public final LinearLayout nextButton;

  @NonNull
  public final ImageView nextButtonIcon;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout prevButton;

  @NonNull
  public final ImageView prevButtonIcon;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each argument unchanged, and bind passes them in field declaration order. Several
   * arguments share a type (five LinearLayouts counting none of the root, four ImageViews), so
   * swapping two of them would compile but point fields at the wrong views.
   */
  private FragmentHighwayPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backButton, @NonNull ImageView backIcon,
      @NonNull RelativeLayout header, @NonNull LinearLayout navButtons,
      @NonNull LinearLayout nextButton, @NonNull ImageView nextButtonIcon,
      @NonNull ImageView playButton, @NonNull LinearLayout prevButton,
      @NonNull ImageView prevButtonIcon, @NonNull CustomTextView title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backIcon = backIcon;
    this.header = header;
    this.navButtons = navButtons;
    this.nextButton = nextButton;
    this.nextButtonIcon = nextButtonIcon;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.prevButtonIcon = prevButtonIcon;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighwayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighwayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root and not parent, which bind
    // needs. parent is used only for layout params and, when attachToParent is true, must be
    // non-null to receive addView.
    View root = inflater.inflate(R.layout.fragment_highway_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighwayPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten just before each lookup, so after a break it still holds the id that
    // failed. For example, if back_icon is present but header is absent, the block exits at header
    // and next_button is never searched.
    missingId: {
      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav_buttons;
      LinearLayout navButtons = ViewBindings.findChildViewById(rootView, id);
      if (navButtons == null) {
        break missingId;
      }

      id = R.id.next_button;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_icon;
      ImageView nextButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      LinearLayout prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.prev_button_icon;
      ImageView prevButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonIcon == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout whose root is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentHighwayPageBinding((RelativeLayout) rootView, backButton, backIcon, header,
          navButtons, nextButton, nextButtonIcon, playButton, prevButton, prevButtonIcon, title,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, which is
    // raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
