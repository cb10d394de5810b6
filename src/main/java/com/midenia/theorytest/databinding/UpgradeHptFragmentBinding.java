/*
 * Binds the upgrade_hpt_fragment layout, whose RelativeLayout root must contain eleven views: five
 * LinearLayouts, three BuyItems, a HeaderView, a MarketingVideoView and a CustomTextView. inflate
 * builds the tree and delegates to bind. bind resolves the ids in the alphabetical order of their
 * names and throws an exception naming the first absent view. A caller holding a binding can
 * therefore use every field without null checks. getRoot returns the root that bind cast.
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

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.refactoring.presentation.main.view.MarketingVideoView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * The constructor is private, so an instance exists only after bind has confirmed all eleven
 * views.
 */
public final class UpgradeHptFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout carButton;

  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final LinearLayout lgvButton;

  @NonNull
  public final MarketingVideoView marketingVideo;

  @NonNull
  public final LinearLayout motorcycleButton;

  @NonNull
  public final CustomTextView option1Description;

  @NonNull
  public final LinearLayout pcvButton;

  @NonNull
  public final BuyItem restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final BuyItem upgradeAppBtn;

  private UpgradeHptFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout carButton, @NonNull BuyItem consumeButton, @NonNull HeaderView header,
      @NonNull LinearLayout lgvButton, @NonNull MarketingVideoView marketingVideo,
      @NonNull LinearLayout motorcycleButton, @NonNull CustomTextView option1Description,
      @NonNull LinearLayout pcvButton, @NonNull BuyItem restoreButton,
      @NonNull LinearLayout screenWait, @NonNull BuyItem upgradeAppBtn) {
    this.rootView = rootView;
    this.carButton = carButton;
    this.consumeButton = consumeButton;
    this.header = header;
    this.lgvButton = lgvButton;
    this.marketingVideo = marketingVideo;
    this.motorcycleButton = motorcycleButton;
    this.option1Description = option1Description;
    this.pcvButton = pcvButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
    this.upgradeAppBtn = upgradeAppBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeHptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeHptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so parent only supplies layout params; the addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_hpt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeHptFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If car_button and consume_button resolve but header does not, id is R.id.header at the
    // break, so the message names header and none of the eight later lookups run.
    missingId: {
      id = R.id.car_button;
      // findChildViewById is generic, so the declared type of each local sets the cast. A view of
      // a different class under this id throws ClassCastException rather than the missing-view
      // error.
      LinearLayout carButton = ViewBindings.findChildViewById(rootView, id);
      if (carButton == null) {
        break missingId;
      }

      id = R.id.consume_button;
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lgv_button;
      LinearLayout lgvButton = ViewBindings.findChildViewById(rootView, id);
      if (lgvButton == null) {
        break missingId;
      }

      id = R.id.marketing_video;
      MarketingVideoView marketingVideo = ViewBindings.findChildViewById(rootView, id);
      if (marketingVideo == null) {
        break missingId;
      }

      id = R.id.motorcycle_button;
      LinearLayout motorcycleButton = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleButton == null) {
        break missingId;
      }

      id = R.id.option_1_description;
      CustomTextView option1Description = ViewBindings.findChildViewById(rootView, id);
      if (option1Description == null) {
        break missingId;
      }

      id = R.id.pcv_button;
      LinearLayout pcvButton = ViewBindings.findChildViewById(rootView, id);
      if (pcvButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      BuyItem restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.upgrade_app_btn;
      BuyItem upgradeAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAppBtn == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type.
      return new UpgradeHptFragmentBinding((RelativeLayout) rootView, carButton, consumeButton,
          header, lgvButton, marketingVideo, motorcycleButton, option1Description, pcvButton,
          restoreButton, screenWait, upgradeAppBtn);
    }
    // Turns the int id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
