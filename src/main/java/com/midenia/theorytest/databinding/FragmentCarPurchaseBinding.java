/*
 * Inflates the fragment_car_purchase layout, or wraps an existing view from it, and gives typed
 * access to its RelativeLayout root and fourteen children: eleven CustomTextViews, a HeaderView, a
 * CustomButton and a LinearLayout. Either inflate overload hands the new root to bind, which
 * resolves each child in a fixed order and only then calls the private constructor. A missing
 * child makes bind throw a NullPointerException naming the first absent id, so no binding is ever
 * left half-filled. It has the same structure as the adi purchase binding, with four description
 * views and two pass-first-time views in place of three descriptions.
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
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentCarPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final CustomTextView carPurchaseDesc1;

  @NonNull
  public final CustomTextView carPurchaseDesc2;

  @NonNull
  public final CustomTextView carPurchaseDesc3;

  @NonNull
  public final CustomTextView carPurchaseDesc4;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView passFirstTime1;

  @NonNull
  public final CustomTextView passFirstTime2;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * Typed as CustomTextView, so bind fails unless the view with this id is a CustomTextView,
   * whatever its name suggests.
   */
  @NonNull
  public final CustomTextView restoreButton;

  /**
   * Bound as a LinearLayout; a view of another layout class under this id causes a
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private, so instances come only from bind after all fourteen children were found; the
   * constructor stores them without further checks.
   */
  private FragmentCarPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull CustomTextView carPurchaseDesc1, @NonNull CustomTextView carPurchaseDesc2,
      @NonNull CustomTextView carPurchaseDesc3, @NonNull CustomTextView carPurchaseDesc4,
      @NonNull HeaderView header, @NonNull CustomTextView needHelpText,
      @NonNull CustomTextView passFirstTime1, @NonNull CustomTextView passFirstTime2,
      @NonNull CustomTextView priceText, @NonNull CustomButton purchaseButton,
      @NonNull CustomTextView restoreButton, @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.carPurchaseDesc1 = carPurchaseDesc1;
    this.carPurchaseDesc2 = carPurchaseDesc2;
    this.carPurchaseDesc3 = carPurchaseDesc3;
    this.carPurchaseDesc4 = carPurchaseDesc4;
    this.header = header;
    this.needHelpText = needHelpText;
    this.passFirstTime1 = passFirstTime1;
    this.passFirstTime2 = passFirstTime2;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and attachToParent false means
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which the RelativeLayout cast
    // in bind relies on; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_car_purchase, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The order of these fourteen lookups decides the error message: if cancel_free_anytime_2
      // and price_text are both absent, only cancel_free_anytime_2 is named.
      id = R.id.cancel_free_anytime_1;
      CustomTextView cancelFreeAnytime1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime1 == null) {
        break missingId;
      }

      id = R.id.cancel_free_anytime_2;
      CustomTextView cancelFreeAnytime2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime2 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_1;
      CustomTextView carPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_2;
      CustomTextView carPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_3;
      CustomTextView carPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc3 == null) {
        break missingId;
      }

      id = R.id.car_purchase_desc_4;
      CustomTextView carPurchaseDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (carPurchaseDesc4 == null) {
        break missingId;
      }

      // The found view is cast to HeaderView, so a different class under this id raises
      // ClassCastException instead of the missing-view error.
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.need_help_text;
      CustomTextView needHelpText = ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      id = R.id.pass_first_time_1;
      CustomTextView passFirstTime1 = ViewBindings.findChildViewById(rootView, id);
      if (passFirstTime1 == null) {
        break missingId;
      }

      id = R.id.pass_first_time_2;
      CustomTextView passFirstTime2 = ViewBindings.findChildViewById(rootView, id);
      if (passFirstTime2 == null) {
        break missingId;
      }

      id = R.id.price_text;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      // Purchase is looked up as a CustomButton, while restore_button below is a CustomTextView;
      // changing either class in the layout means changing the field type here.
      CustomButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      CustomTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      // The final lookup; reaching the return below means every child was found.
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the layout's root must be of that type or this throws
      // ClassCastException.
      return new FragmentCarPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, carPurchaseDesc1, carPurchaseDesc2, carPurchaseDesc3,
          carPurchaseDesc4, header, needHelpText, passFirstTime1, passFirstTime2, priceText,
          purchaseButton, restoreButton, screenWait);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns that
    // number into the readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
