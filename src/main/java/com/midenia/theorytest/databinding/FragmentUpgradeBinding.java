/*
 * Holds typed references to the views of the fragment_upgrade layout under a RelativeLayout root:
 * a BuyItem, a dots container, a HeaderView, four ImageViews ic1 to ic4, a MarketingVideoView, a
 * screenWait container and a ViewPager2. inflate creates the layout and passes its root to bind,
 * which looks up the ten ids in order and either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.refactoring.presentation.main.view.MarketingVideoView;
import com.midenia.theorytest.R;

/**
 * Fields are final and set once by the private constructor, so they keep pointing at the views
 * found by bind for the life of the binding.
 */
public final class FragmentUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final LinearLayout dots;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ImageView ic1;

  @NonNull
  public final ImageView ic2;

  @NonNull
  public final ImageView ic3;

  @NonNull
  public final ImageView ic4;

  @NonNull
  public final MarketingVideoView marketingVideo;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Four ImageView parameters sit side by side, so their order here and in the call from bind must
   * stay in step; a swap would still compile.
   */
  private FragmentUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull BuyItem consumeButton, @NonNull LinearLayout dots, @NonNull HeaderView header,
      @NonNull ImageView ic1, @NonNull ImageView ic2, @NonNull ImageView ic3,
      @NonNull ImageView ic4, @NonNull MarketingVideoView marketingVideo,
      @NonNull LinearLayout screenWait, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.consumeButton = consumeButton;
    this.dots = dots;
    this.header = header;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.marketingVideo = marketingVideo;
    this.screenWait = screenWait;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that bind received, narrowed to RelativeLayout by the cast there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot wherever it is needed.
   */
  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups fixes which id is reported: if ic_2 and view_pager are both missing,
    // the break happens at ic_2 with id equal to R.id.ic_2, and view_pager is never looked up.
    missingId: {
      id = R.id.consume_button;
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_1;
      ImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic_2;
      ImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic_3;
      ImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic_4;
      ImageView ic4 = ViewBindings.findChildViewById(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.marketing_video;
      MarketingVideoView marketingVideo = ViewBindings.findChildViewById(rootView, id);
      if (marketingVideo == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new FragmentUpgradeBinding((RelativeLayout) rootView, consumeButton, dots, header, ic1,
          ic2, ic3, ic4, marketingVideo, screenWait, viewPager);
    }
    // The failed id is resolved to its resource name through the root's Resources for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
