/*
 * Binds the full_version_fragment layout, whose root is a RelativeLayout, and exposes ten required
 * children. These are six BuyItem entries, a HeaderView, a MarketingVideoView and two LinearLayout
 * containers. inflate builds the tree from the layout resource and defers to bind. bind looks up
 * each child, in the order the fields are declared, before the private constructor runs. A layout
 * lacking any of the IDs never yields an instance: bind stops at the first gap and throws
 * NullPointerException carrying that ID's resource name.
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

public final class FullVersionFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final BuyItem freeContentBtn;

  @NonNull
  public final LinearLayout freeContentContainer;

  @NonNull
  public final BuyItem goldAppBtn;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final MarketingVideoView marketingVideo;

  @NonNull
  public final BuyItem platinumAppBtn;

  @NonNull
  public final BuyItem restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final BuyItem silverAppBtn;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FullVersionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BuyItem consumeButton, @NonNull BuyItem freeContentBtn,
      @NonNull LinearLayout freeContentContainer, @NonNull BuyItem goldAppBtn,
      @NonNull HeaderView header, @NonNull MarketingVideoView marketingVideo,
      @NonNull BuyItem platinumAppBtn, @NonNull BuyItem restoreButton,
      @NonNull LinearLayout screenWait, @NonNull BuyItem silverAppBtn) {
    this.rootView = rootView;
    this.consumeButton = consumeButton;
    this.freeContentBtn = freeContentBtn;
    this.freeContentContainer = freeContentContainer;
    this.goldAppBtn = goldAppBtn;
    this.header = header;
    this.marketingVideo = marketingVideo;
    this.platinumAppBtn = platinumAppBtn;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
    this.silverAppBtn = silverAppBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullVersionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullVersionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attach is left false so the returned
    // view is the fragment's root, not parent.
    View root = inflater.inflate(R.layout.full_version_fragment, parent, false);
    // Calling this with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullVersionFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its ID kept for the error message.
    int id;
    // id is reassigned before each lookup. For example, if consume_button and free_content_btn
    // resolve but free_content_container does not, the break leaves id at
    // R.id.free_content_container and the message names that entry.
    missingId: {
      id = R.id.consume_button;
      // Matches only views below rootView; a root that is not a ViewGroup yields null here and is
      // reported as this first ID missing.
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.free_content_btn;
      BuyItem freeContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeContentBtn == null) {
        break missingId;
      }

      id = R.id.free_content_container;
      LinearLayout freeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeContentContainer == null) {
        break missingId;
      }

      id = R.id.gold_app_btn;
      BuyItem goldAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (goldAppBtn == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.marketing_video;
      MarketingVideoView marketingVideo = ViewBindings.findChildViewById(rootView, id);
      if (marketingVideo == null) {
        break missingId;
      }

      id = R.id.platinum_app_btn;
      BuyItem platinumAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (platinumAppBtn == null) {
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

      id = R.id.silver_app_btn;
      BuyItem silverAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (silverAppBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new FullVersionFragmentBinding((RelativeLayout) rootView, consumeButton, freeContentBtn,
          freeContentContainer, goldAppBtn, header, marketingVideo, platinumAppBtn, restoreButton,
          screenWait, silverAppBtn);
    }
    // Only reachable via a break; the name lookup throws Resources.NotFoundException if the ID
    // does not belong to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
