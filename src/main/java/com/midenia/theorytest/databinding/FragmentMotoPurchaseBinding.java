/*
 * Gives typed access to the eleven required child views of the fragment_moto_purchase layout, plus
 * its RelativeLayout root. inflate builds the layout, optionally adds it to a parent, and always
 * finishes by passing the root to bind. bind resolves each id in the order of the fields, keeps
 * every result in a local, and creates the binding only after all are non-null. If any id is not
 * found, bind throws naming that id, and no binding is created.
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

public final class FragmentMotoPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime1;

  @NonNull
  public final CustomTextView cancelFreeAnytime2;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView motoPurchaseDesc1;

  @NonNull
  public final CustomTextView motoPurchaseDesc2;

  @NonNull
  public final CustomTextView motoPurchaseDesc3;

  @NonNull
  public final CustomTextView needHelpText;

  @NonNull
  public final CustomTextView priceText;

  @NonNull
  public final CustomButton purchaseButton;

  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  /**
   * Private, so instances come only from bind. The argument order must match the order in which
   * bind passes its locals.
   */
  private FragmentMotoPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime1, @NonNull CustomTextView cancelFreeAnytime2,
      @NonNull HeaderView header, @NonNull CustomTextView motoPurchaseDesc1,
      @NonNull CustomTextView motoPurchaseDesc2, @NonNull CustomTextView motoPurchaseDesc3,
      @NonNull CustomTextView needHelpText, @NonNull CustomTextView priceText,
      @NonNull CustomButton purchaseButton, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait) {
    this.rootView = rootView;
    this.cancelFreeAnytime1 = cancelFreeAnytime1;
    this.cancelFreeAnytime2 = cancelFreeAnytime2;
    this.header = header;
    this.motoPurchaseDesc1 = motoPurchaseDesc1;
    this.motoPurchaseDesc2 = motoPurchaseDesc2;
    this.motoPurchaseDesc3 = motoPurchaseDesc3;
    this.needHelpText = needHelpText;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind was given, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMotoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from a container at inflate time, and it is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. If it returned the parent, bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_moto_purchase, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at the addView below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotoPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if header were absent, cancel_free_anytime_1 and cancel_free_anytime_2 are found
    // first, the third lookup breaks out, and the reported name ends in id/header. The later eight
    // ids are not searched.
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

      id = R.id.moto_purchase_desc_1;
      CustomTextView motoPurchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (motoPurchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.moto_purchase_desc_2;
      CustomTextView motoPurchaseDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (motoPurchaseDesc2 == null) {
        break missingId;
      }

      id = R.id.moto_purchase_desc_3;
      CustomTextView motoPurchaseDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (motoPurchaseDesc3 == null) {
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
      // purchase_button is read as a CustomButton while restore_button below is read as a
      // CustomTextView. Each id must therefore map to a view of that class or a subclass, or the
      // assignment throws ClassCastException before any null check.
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

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentMotoPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime1,
          cancelFreeAnytime2, header, motoPurchaseDesc1, motoPurchaseDesc2, motoPurchaseDesc3,
          needHelpText, priceText, purchaseButton, restoreButton, screenWait);
    }
    // getResourceName gives the package:id/entry form of the failed id for the message. An id
    // unknown to these resources would instead raise Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
