/*
 * Holds typed references to the views of the fragment_user_login layout under a RelativeLayout
 * root: an email CustomEditText, a HeaderView, a login container, a plain EditText for the
 * password, a QR code button, a screenWait container, a show-password AppCompatCheckBox and a
 * submit button. inflate builds the layout and passes its root to bind, which looks up the eight
 * ids in order and throws NullPointerException naming the first one missing, so a returned binding
 * has every field set.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomEditText;

public final class FragmentUserLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final LinearLayout loginContainer;

  /**
   * Typed as EditText rather than CustomEditText like email, so only EditText members are
   * reachable through this field.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final CustomButton qrCodeButton;

  @NonNull
  public final LinearLayout screenWait;

  @NonNull
  public final AppCompatCheckBox showPassword;

  @NonNull
  public final CustomButton submit;

  /**
   * The two CustomButton parameters, qrCodeButton and submit, must stay in the order bind passes
   * them, since the compiler cannot tell them apart.
   */
  private FragmentUserLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText email, @NonNull HeaderView header,
      @NonNull LinearLayout loginContainer, @NonNull EditText password,
      @NonNull CustomButton qrCodeButton, @NonNull LinearLayout screenWait,
      @NonNull AppCompatCheckBox showPassword, @NonNull CustomButton submit) {
    this.rootView = rootView;
    this.email = email;
    this.header = header;
    this.loginContainer = loginContainer;
    this.password = password;
    this.qrCodeButton = qrCodeButton;
    this.screenWait = screenWait;
    this.showPassword = showPassword;
    this.submit = submit;
  }

  /**
   * Returns the RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root's layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built; attaching is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If screen_wait is absent, the message names screen_wait even when show_password and submit
    // are also absent, since checking stops at the first failure.
    missingId: {
      id = R.id.email;
      CustomEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qr_code_button;
      CustomButton qrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButton == null) {
        break missingId;
      }

      id = R.id.screen_wait;
      LinearLayout screenWait = ViewBindings.findChildViewById(rootView, id);
      if (screenWait == null) {
        break missingId;
      }

      id = R.id.show_password;
      AppCompatCheckBox showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.submit;
      CustomButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentUserLoginBinding((RelativeLayout) rootView, email, header, loginContainer,
          password, qrCodeButton, screenWait, showPassword, submit);
    }
    // Resolving the name needs the root's Resources; the name is appended to a fixed prefix to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
