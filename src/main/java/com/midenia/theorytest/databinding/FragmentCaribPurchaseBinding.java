/*
 * Builds one object that holds typed references to the views of the fragment_carib_purchase
 * layout, so callers use fields instead of repeated id lookups. Both inflate overloads create the
 * view tree and hand it to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind resolves nine ids in a fixed order and calls the private constructor only when
 * every lookup succeeds, so a returned instance never has a null field.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.refactoring.presentation.main.view.BuyItem;
import com.midenia.theorytest.R;

public final class FragmentCaribPurchaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is RelativeLayout because bind casts the root to that
   * class, so a layout whose top element is of another kind fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final BuyItem contactSupportButton;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final BuyItem loginButton;

  @NonNull
  public final ScrollView purchaseLayout;

  @NonNull
  public final BuyItem restoreButton;

  @NonNull
  public final LinearLayout screenMain;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final BuyItem subscriptionButton;

  /**
   * Private, so an instance can only come from bind, after every required view has been found.
   */
  private FragmentCaribPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull BuyItem consumeButton, @NonNull BuyItem contactSupportButton,
      @NonNull HeaderView header, @NonNull BuyItem loginButton,
      @NonNull ScrollView purchaseLayout, @NonNull BuyItem restoreButton,
      @NonNull LinearLayout screenMain, @NonNull LinearLayout screenWait,
      @NonNull BuyItem subscriptionButton) {
    this.rootView = rootView;
    this.consumeButton = consumeButton;
    this.contactSupportButton = contactSupportButton;
    this.header = header;
    this.loginButton = loginButton;
    this.purchaseLayout = purchaseLayout;
    this.restoreButton = restoreButton;
    this.screenMain = screenMain;
    this.screenWait = screenWait;
    this.subscriptionButton = subscriptionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaribPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied during inflation and the tree stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaribPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. That makes LayoutInflater return the layout's
    // own root rather than parent, and bind needs that root; parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_carib_purchase, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing true here requires a non-null parent,
      // because a null one fails at this call before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaribPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is assigned before each lookup, so on break it still names the view that was not found.
    // Example: if consume_button and contact_support_button resolve but header does not, control
    // leaves with id equal to R.id.header, and the six later ids are never searched.
    missingId: {
      id = R.id.consume_button;
      // The result type comes from the local variable. A view with this id that is not a BuyItem
      // therefore raises a ClassCastException here rather than producing null.
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.contact_support_button;
      BuyItem contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_button;
      BuyItem loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      ScrollView purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.restore_button;
      BuyItem restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.screen_main;
      LinearLayout screenMain = ViewBindings.findChildViewById(rootView, id);
      if (screenMain == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      BuyItem subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null values.
      return new FragmentCaribPurchaseBinding((RelativeLayout) rootView, consumeButton,
          contactSupportButton, header, loginButton, purchaseLayout, restoreButton, screenMain,
          screenWait, subscriptionButton);
    }
    // Converts the numeric id into its resource name, so the message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, which keeps the
    // @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
