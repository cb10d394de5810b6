/*
 * Maps the views of the fragment_forklift_purchase layout onto typed fields: a header, a wait
 * container, two CustomButton actions, and several CustomTextView items for descriptions and
 * links. The inflate overloads build the view tree and hand it to bind, and bind also accepts a
 * tree inflated elsewhere. bind resolves ten ids in a fixed order and calls the private
 * constructor only if every one is found. The first missing id ends the lookup and is reported in
 * a NullPointerException.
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

public final class FragmentForkliftPurchaseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout whose top element is
   * of another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelFreeAnytime;

  @NonNull
  public final CustomTextView contactUsButton;

  @NonNull
  public final HeaderView header;

  /**
   * In this layout login_button is a CustomButton, while restore_button and the other link-like
   * entries are CustomTextView. The layout's view classes must match these field types.
   */
  @NonNull
  public final CustomButton loginButton;

  @NonNull
  public final CustomTextView privacyButton;

  @NonNull
  public final CustomButton purchaseButton;

  @NonNull
  public final CustomTextView purchaseDesc1;

  @NonNull
  public final CustomTextView restoreButton;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final CustomTextView termsButton;

  /**
   * Private; bind calls it only after all ten lookups have produced non-null views.
   */
  private FragmentForkliftPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelFreeAnytime, @NonNull CustomTextView contactUsButton,
      @NonNull HeaderView header, @NonNull CustomButton loginButton,
      @NonNull CustomTextView privacyButton, @NonNull CustomButton purchaseButton,
      @NonNull CustomTextView purchaseDesc1, @NonNull CustomTextView restoreButton,
      @NonNull LinearLayout screenWait, @NonNull CustomTextView termsButton) {
    this.rootView = rootView;
    this.cancelFreeAnytime = cancelFreeAnytime;
    this.contactUsButton = contactUsButton;
    this.header = header;
    this.loginButton = loginButton;
    this.privacyButton = privacyButton;
    this.purchaseButton = purchaseButton;
    this.purchaseDesc1 = purchaseDesc1;
    this.restoreButton = restoreButton;
    this.screenWait = screenWait;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForkliftPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent layout params, and the caller is responsible for
    // adding the tree to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForkliftPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so LayoutInflater returns the layout root and not parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_forklift_purchase, parent, false);
    if (attachToParent) {
      // Manual attachment; a true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForkliftPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is set before each lookup, so the break leaves it pointing at the view that was not
    // found. Example: if the first seven ids resolve but restore_button does not, id equals
    // R.id.restore_button, and screen_wait and terms_button are never searched. When several views
    // are missing, this order decides which one is reported.
    missingId: {
      id = R.id.cancel_free_anytime;
      CustomTextView cancelFreeAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelFreeAnytime == null) {
        break missingId;
      }

      id = R.id.contact_us_button;
      CustomTextView contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_button;
      CustomButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      CustomTextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      CustomButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_desc_1;
      CustomTextView purchaseDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.restore_button;
      // The variable's type makes the lookup expect a CustomTextView; a restore_button of another
      // class, such as a CustomButton, causes a ClassCastException.
      CustomTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.terms_button;
      CustomTextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new FragmentForkliftPurchaseBinding((RelativeLayout) rootView, cancelFreeAnytime,
          contactUsButton, header, loginButton, privacyButton, purchaseButton, purchaseDesc1,
          restoreButton, screenWait, termsButton);
    }
    // Resolves the failing id to its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by throwing, so bind never returns a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
