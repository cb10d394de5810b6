/*
 * Wraps the views of the fragment_cbr_purchase layout in one object whose public fields give typed
 * access to the header, the scroll area, the main and wait containers, and four BuyItem rows. The
 * two inflate overloads build the view tree and pass it to bind, and bind can also be used alone
 * on an existing tree. bind checks eight ids in order and throws at the first one it cannot find,
 * so every instance it returns is fully populated.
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

public final class FragmentCbrPurchaseBinding implements ViewBinding {
  /**
   * Returned by getRoot and held as a RelativeLayout, because bind casts the bound root to that
   * class and fails with a ClassCastException for any other top element.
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
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentCbrPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull BuyItem consumeButton, @NonNull BuyItem contactSupportButton,
      @NonNull HeaderView header, @NonNull ScrollView purchaseLayout,
      @NonNull BuyItem restoreButton, @NonNull LinearLayout screenMain,
      @NonNull LinearLayout screenWait, @NonNull BuyItem subscriptionButton) {
    this.rootView = rootView;
    this.consumeButton = consumeButton;
    this.contactSupportButton = contactSupportButton;
    this.header = header;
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
  public static FragmentCbrPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent layout params and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCbrPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is the layout root and not parent. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_cbr_purchase, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because a null parent fails here before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbrPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Example: if the first six ids resolve but screen_wait does not, the block exits with id set
    // to R.id.screen_wait, and subscription_button is never looked up. When several views are
    // missing, the order of lookups decides which one is reported.
    missingId: {
      id = R.id.consume_button;
      // The requested type is inferred from the local variable, so a view with this id of a
      // different class causes a ClassCastException instead of a null.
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

      // Runs only when all eight views were found; the cast assumes a RelativeLayout root.
      return new FragmentCbrPurchaseBinding((RelativeLayout) rootView, consumeButton,
          contactSupportButton, header, purchaseLayout, restoreButton, screenMain, screenWait,
          subscriptionButton);
    }
    // Looks up the readable resource name of the id that caused the break, for use in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
