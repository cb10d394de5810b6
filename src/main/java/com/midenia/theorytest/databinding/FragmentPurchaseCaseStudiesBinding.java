/*
 * Gives typed access to a purchase screen built from case-study texts, cancel-anytime notes, a
 * description, price and help text, a header, purchase and restore controls, a BuyItem and a
 * waiting panel. The static inflate methods build the layout and pass its root to bind, the only
 * place that resolves each child by id and checks that it exists. bind looks up the thirteen views
 * in a fixed order and calls the constructor only after all of them are found. The first missing
 * view aborts with a NullPointerException that names its resource. Every view reference is a
 * public final field, set once in the private constructor.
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
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class FragmentPurchaseCaseStudiesBinding implements ViewBinding {
  /**
   * Root of the layout; it is private and exposed only through getRoot, which returns it as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final CustomTextView caseStudiesText1;

  @NonNull
  public final CustomTextView caseStudiesText2;

  @NonNull
  public final CustomTextView caseStudiesText3;

  @NonNull
  public final BuyItem consumeButton;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView priceText;

  /**
   * Typed as CustomButton, while restoreButton below is a CustomTextView. If the view with this id
   * has another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomButton purchaseButton;

  @NonNull
  public final CustomTextView restoreButton;

  /**
   * screenWait is as required as the other views: hiding it at run time is fine, but removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout screenWait;

  private FragmentPurchaseCaseStudiesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull CustomTextView caseStudiesText1, @NonNull CustomTextView caseStudiesText2,
      @NonNull CustomTextView caseStudiesText3, @NonNull BuyItem consumeButton,
      @NonNull CustomTextView description, @NonNull HeaderView header,
      @NonNull CustomTextView needHelpText, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.caseStudiesText1 = caseStudiesText1;
    this.caseStudiesText2 = caseStudiesText2;
    this.caseStudiesText3 = caseStudiesText3;
    this.consumeButton = consumeButton;
    this.description = description;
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
  public static FragmentPurchaseCaseStudiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root keeps no parent-derived layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseCaseStudiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the inflater returns the layout's own root
    // rather than parent, which bind needs. Attaching is a separate addView step that fails on a
    // null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_case_studies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseCaseStudiesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view, so when several views are
      // missing only the earliest one here is reported.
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

      id = R.id.case_studies_text_1;
      CustomTextView caseStudiesText1 = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesText1 == null) {
        break missingId;
      }

      id = R.id.case_studies_text_2;
      CustomTextView caseStudiesText2 = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesText2 == null) {
        break missingId;
      }

      id = R.id.case_studies_text_3;
      CustomTextView caseStudiesText3 = ViewBindings.findChildViewById(rootView, id);
      if (caseStudiesText3 == null) {
        break missingId;
      }

      id = R.id.consume_button;
      BuyItem consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // All thirteen lookups returned views by this point, so the constructor gets no nulls. The
      // root cast requires the layout to start with a RelativeLayout.
      return new FragmentPurchaseCaseStudiesBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, caseStudiesText1, caseStudiesText2, caseStudiesText3, consumeButton,
          description, header, needHelpText, priceText, purchaseButton, restoreButton, screenWait);
    }
    // Reached only through a break. If consume_button were missing, the five text lookups before
    // it succeed, id still holds R.id.consume_button, and its full resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
