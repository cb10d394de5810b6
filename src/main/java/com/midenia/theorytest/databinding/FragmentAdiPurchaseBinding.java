/*
 * Inflates the fragment_adi_purchase layout, or wraps an existing view from it, and gives typed
 * access to its RelativeLayout root and eleven children: eight CustomTextViews, a HeaderView, a
 * CustomButton and a LinearLayout. Both inflate overloads pass through bind, which resolves every
 * child in a fixed order before calling the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing id, so a partial binding never exists.
 * Callers then work through the public fields instead of their own view lookups.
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

public final class FragmentAdiPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView adiPurchaseDesc1;

  @NonNull
  public final CustomTextView adiPurchaseDesc2;

  @NonNull
  public final CustomTextView adiPurchaseDesc3;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  /**
   * Typed as CustomTextView rather than a button class, so bind requires the view with this id to
   * be a CustomTextView.
   */
  @NonNull
  public final CustomTextView restoreButton;

  /**
   * Held as a LinearLayout; bind fails if the view with this id is of a different layout class.
   */
  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private, so bind is the only way to build an instance, and the constructor trusts that all
   * eleven arguments are non-null.
   */
  private FragmentAdiPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView adiPurchaseDesc1, @NonNull CustomTextView adiPurchaseDesc2,
      @NonNull CustomTextView adiPurchaseDesc3, @NonNull CustomTextView cancelFreeAnytime1,
      @NonNull CustomTextView cancelFreeAnytime2, @NonNull HeaderView header,
      @NonNull CustomTextView needHelpText, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.adiPurchaseDesc1 = adiPurchaseDesc1;
    this.adiPurchaseDesc2 = adiPurchaseDesc2;
    this.adiPurchaseDesc3 = adiPurchaseDesc3;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.header = header;
    this.needHelpText = needHelpText;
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
  public static FragmentAdiPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdiPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent; attaching
    // is left to addView so the result stays bindable.
    View root = inflater.inflate(R.layout.fragment_adi_purchase, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdiPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The lookup order is fixed: the first missing id in this sequence is the one reported, even
      // if later ones are missing too.
      id = R.id.adi_purchase_desc_1;
      CustomTextView adiPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (adiPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.adi_purchase_desc_2;
      CustomTextView adiPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (adiPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.adi_purchase_desc_3;
      CustomTextView adiPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (adiPurchaseDesc3 == null) {
        break missingId;
      }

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

      id = R.id.header;
      // The found view is cast to HeaderView; a view with this id of another class raises
      // ClassCastException rather than the missing-view error.
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.need_help_text;
      CustomTextView needHelpText = ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      id = R.id.price_text;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      // The purchase control must be a CustomButton, unlike restore_button, which is looked up as
      // a CustomTextView.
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
      // The last lookup; passing it means all eleven children were found.
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this binding only accepts views whose root has that
      // type.
      return new FragmentAdiPurchaseBinding((RelativeLayout) rootView, adiPurchaseDesc1,
          adiPurchaseDesc2, adiPurchaseDesc3, cancelFreeAnytime1, cancelFreeAnytime2, header,
          needHelpText, priceText, purchaseButton, restoreButton, screenWait);
    }
    // Reached only through a break. For example, if price_text is the first missing child, id
    // still holds price_text and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
