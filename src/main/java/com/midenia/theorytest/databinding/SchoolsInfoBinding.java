/*
 * Inflates or wraps the schools_info layout and holds typed references to six required child views
 * under a LinearLayout root. Both inflate overloads end in bind, which looks each child up by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. A
 * returned instance therefore has every field set, and the fields never change after the private
 * constructor.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class SchoolsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView addressText;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final LinearLayout btnSite;

  @NonNull
  public final CustomTextView officeText;

  @NonNull
  public final CustomTextView phone;

  @NonNull
  public final CustomTextView site;

  private SchoolsInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView addressText,
      @NonNull LinearLayout btnPhone, @NonNull LinearLayout btnSite,
      @NonNull CustomTextView officeText, @NonNull CustomTextView phone,
      @NonNull CustomTextView site) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.btnPhone = btnPhone;
    this.btnSite = btnSite;
    this.officeText = officeText;
    this.phone = phone;
    this.site = site;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.schools_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolsInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.address_text;
      // The lookup result is assigned to the declared type, so a view with this id but of another
      // class fails with ClassCastException instead of the missing-view error.
      CustomTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      LinearLayout btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_site;
      LinearLayout btnSite = ViewBindings.findChildViewById(rootView, id);
      if (btnSite == null) {
        break missingId;
      }

      id = R.id.office_text;
      CustomTextView officeText = ViewBindings.findChildViewById(rootView, id);
      if (officeText == null) {
        break missingId;
      }

      id = R.id.phone;
      CustomTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.site;
      CustomTextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SchoolsInfoBinding((LinearLayout) rootView, addressText, btnPhone, btnSite,
          officeText, phone, site);
    }
    // Reached only through a break; if address_text, btn_phone and btn_site are found but
    // office_text is not, id holds office_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
