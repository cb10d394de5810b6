/*
 * Holds typed references to the views of the fragment_pcv_purchase layout so callers reach them
 * without their own id lookups. Either inflate overload creates the view tree and hands its root
 * to bind. bind finds every required child by id and then calls the private constructor. bind can
 * also be called directly on a tree inflated elsewhere. Once built, the object exposes the same
 * view instances through its final fields and getRoot, and no method replaces them.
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

public final class FragmentPcvPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView pcvPurchaseDesc1;

  @NonNull
  public final CustomTextView pcvPurchaseDesc2;

  @NonNull
  public final CustomTextView pcvPurchaseDesc3;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  private FragmentPcvPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull HeaderView header, @NonNull CustomTextView needHelpText,
      @NonNull CustomTextView pcvPurchaseDesc1, @NonNull CustomTextView pcvPurchaseDesc2,
      @NonNull CustomTextView pcvPurchaseDesc3, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.header = header;
    this.needHelpText = needHelpText;
    this.pcvPurchaseDesc1 = pcvPurchaseDesc1;
    this.pcvPurchaseDesc2 = pcvPurchaseDesc2;
    this.pcvPurchaseDesc3 = pcvPurchaseDesc3;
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
  public static FragmentPcvPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPcvPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // for the root from the parent, but leaves the adding to the step below. When attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pcv_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPcvPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // the block with id naming exactly that view. Lookups run in field order: if both header and
    // price_text are absent, header is checked third and price_text eighth, so the error names
    // header.
    missingId: {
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
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.need_help_text;
      CustomTextView needHelpText = ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      id = R.id.pcv_purchase_desc_1;
      CustomTextView pcvPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (pcvPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.pcv_purchase_desc_2;
      CustomTextView pcvPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (pcvPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.pcv_purchase_desc_3;
      CustomTextView pcvPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (pcvPurchaseDesc3 == null) {
        break missingId;
      }

      id = R.id.price_text;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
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
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast to RelativeLayout here,
      // so a tree with another top-level view type throws ClassCastException even though every
      // child was found.
      return new FragmentPcvPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, header, needHelpText, pcvPurchaseDesc1, pcvPurchaseDesc2,
          pcvPurchaseDesc3, priceText, purchaseButton, restoreButton, screenWait);
    }
    // Turns the failing id into its resource name so the message says which layout entry is
    // absent. Only the first missing view is reported, because later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
