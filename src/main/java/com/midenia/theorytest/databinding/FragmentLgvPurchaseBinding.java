/*
 * Holds typed references to the views of the fragment_lgv_purchase layout so callers can reach
 * them without repeated id lookups. A caller gets an instance in one of two ways: from inflate,
 * which builds the layout and passes its root to bind, or from bind directly with a root that is
 * already inflated. bind looks up all twenty-four required child ids in a fixed order. It calls
 * the private constructor only once every one of them is found, so an instance never holds a null
 * view. getRoot returns the root that bind cast to RelativeLayout.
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

public final class FragmentLgvPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final CustomTextView cpcPart1Desc;

  @NonNull
  public final CustomTextView cpcPart1Title;

  @NonNull
  public final CustomTextView cpcPart2Desc;

  @NonNull
  public final CustomTextView cpcPart2Title;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomButton purchaseButton;

  @NonNull
  public final RelativeLayout purchaseItem1;

  @NonNull
  public final CustomTextView purchaseItem1Text1;

  @NonNull
  public final CustomTextView purchaseItem1Text2;

  @NonNull
  public final CustomTextView purchaseItem1Text3;

  @NonNull
  public final RelativeLayout purchaseItem2;

  @NonNull
  public final CustomTextView purchaseItem2Text1;

  @NonNull
  public final CustomTextView purchaseItem2Text2;

  @NonNull
  public final CustomTextView purchaseItem2Text3;

  @NonNull
  public final RelativeLayout purchaseItem3;

  @NonNull
  public final CustomTextView purchaseItem3Text1;

  @NonNull
  public final CustomTextView purchaseItem3Text3;

  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final CustomTextView saveBalloon;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private so that the only route to an instance runs through bind and its checks. Parameters
   * arrive in the same order in which bind resolves them.
   */
  private FragmentLgvPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull CustomTextView cpcPart1Desc, @NonNull CustomTextView cpcPart1Title,
      @NonNull CustomTextView cpcPart2Desc, @NonNull CustomTextView cpcPart2Title,
      @NonNull CustomTextView description, @NonNull HeaderView header,
      @NonNull CustomTextView needHelpText, @NonNull CustomButton purchaseButton,
      @NonNull RelativeLayout purchaseItem1, @NonNull CustomTextView purchaseItem1Text1,
      @NonNull CustomTextView purchaseItem1Text2, @NonNull CustomTextView purchaseItem1Text3,
      @NonNull RelativeLayout purchaseItem2, @NonNull CustomTextView purchaseItem2Text1,
      @NonNull CustomTextView purchaseItem2Text2, @NonNull CustomTextView purchaseItem2Text3,
      @NonNull RelativeLayout purchaseItem3, @NonNull CustomTextView purchaseItem3Text1,
      @NonNull CustomTextView purchaseItem3Text3, @NonNull CustomTextView restoreButton,
      @NonNull CustomTextView saveBalloon, @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.cpcPart1Desc = cpcPart1Desc;
    this.cpcPart1Title = cpcPart1Title;
    this.cpcPart2Desc = cpcPart2Desc;
    this.cpcPart2Title = cpcPart2Title;
    this.description = description;
    this.header = header;
    this.needHelpText = needHelpText;
    this.purchaseButton = purchaseButton;
    this.purchaseItem1 = purchaseItem1;
    this.purchaseItem1Text1 = purchaseItem1Text1;
    this.purchaseItem1Text2 = purchaseItem1Text2;
    this.purchaseItem1Text3 = purchaseItem1Text3;
    this.purchaseItem2 = purchaseItem2;
    this.purchaseItem2Text1 = purchaseItem2Text1;
    this.purchaseItem2Text2 = purchaseItem2Text2;
    this.purchaseItem2Text3 = purchaseItem2Text3;
    this.purchaseItem3 = purchaseItem3;
    this.purchaseItem3Text1 = purchaseItem3Text1;
    this.purchaseItem3Text3 = purchaseItem3Text3;
    this.restoreButton = restoreButton;
    this.saveBalloon = saveBalloon;
    this.screenWait = screenWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowed return type of the ViewBinding method, so callers can use RelativeLayout methods on
    // the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentLgvPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, so
    // sizing is settled by whichever view later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLgvPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root that suit that
    // parent. Attaching is always left false here and done by hand below, so the returned view is
    // the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_lgv_purchase, parent, false);
    // Setting attachToParent requires a non-null parent; with a null parent this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLgvPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break jumps past the return to the lookup below with id still holding the id that failed.
    // Example: if both need_help_text and purchase_item_1 were absent, the ninth lookup,
    // need_help_text, breaks out first, so only that id is reported and the rest are never
    // searched.
    missingId: {
      id = R.id.cancel_free_anytime_1;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view with the right id but a
      // different class throws ClassCastException here rather than reaching the null check.
      CustomTextView cancelFreeAnytime1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime1 == null) {
        break missingId;
      }

      id = R.id.cancel_free_anytime_2;
      CustomTextView cancelFreeAnytime2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime2 == null) {
        break missingId;
      }

      id = R.id.cpc_part_1_desc;
      CustomTextView cpcPart1Desc = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart1Desc == null) {
        break missingId;
      }

      id = R.id.cpc_part_1_title;
      CustomTextView cpcPart1Title = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart1Title == null) {
        break missingId;
      }

      id = R.id.cpc_part_2_desc;
      CustomTextView cpcPart2Desc = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart2Desc == null) {
        break missingId;
      }

      id = R.id.cpc_part_2_title;
      CustomTextView cpcPart2Title = ViewBindings.findChildViewById(rootView, id);
      if (cpcPart2Title == null) {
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

      id = R.id.purchase_button;
      CustomButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_item_1;
      RelativeLayout purchaseItem1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_1_text_1;
      CustomTextView purchaseItem1Text1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1Text1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_1_text_2;
      CustomTextView purchaseItem1Text2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1Text2 == null) {
        break missingId;
      }

      id = R.id.purchase_item_1_text_3;
      CustomTextView purchaseItem1Text3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem1Text3 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2;
      RelativeLayout purchaseItem2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2_text_1;
      CustomTextView purchaseItem2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2Text1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2_text_2;
      CustomTextView purchaseItem2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2Text2 == null) {
        break missingId;
      }

      id = R.id.purchase_item_2_text_3;
      CustomTextView purchaseItem2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem2Text3 == null) {
        break missingId;
      }

      id = R.id.purchase_item_3;
      RelativeLayout purchaseItem3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem3 == null) {
        break missingId;
      }

      id = R.id.purchase_item_3_text_1;
      CustomTextView purchaseItem3Text1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem3Text1 == null) {
        break missingId;
      }

      id = R.id.purchase_item_3_text_3;
      CustomTextView purchaseItem3Text3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItem3Text3 == null) {
        break missingId;
      }

      id = R.id.restore_button;
      CustomTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.save_balloon;
      CustomTextView saveBalloon = ViewBindings.findChildViewById(rootView, id);
      if (saveBalloon == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views. A layout whose root is not a
      // RelativeLayout throws ClassCastException at this cast, after the lookups have succeeded.
      return new FragmentLgvPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, cpcPart1Desc, cpcPart1Title, cpcPart2Desc, cpcPart2Title, description,
          header, needHelpText, purchaseButton, purchaseItem1, purchaseItem1Text1,
          purchaseItem1Text2, purchaseItem1Text3, purchaseItem2, purchaseItem2Text1,
          purchaseItem2Text2, purchaseItem2Text3, purchaseItem3, purchaseItem3Text1,
          purchaseItem3Text3, restoreButton, saveBalloon, screenWait);
    }
    // getResourceName turns the int id into its package:id/entry form so the message names the
    // view; for example, the message would end in id/screen_wait if that were the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports a missing required view by name at bind time, instead of leaving it to
    // show up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
