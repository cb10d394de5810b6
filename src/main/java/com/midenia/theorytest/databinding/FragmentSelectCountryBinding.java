/*
 * Binds the country-selection layout under a RelativeLayout root: six country rows, each a
 * LinearLayout paired with an ImageView check icon, plus a header, a radio_buttons container, a
 * save button and a title. inflate creates the layout and passes its root to bind, the only path
 * that fills the public fields. bind resolves all sixteen views in a fixed order and throws a
 * NullPointerException naming the first absent one, so callers never hold a partly bound object.
 * Each row field and its icon field share a prefix, so callers can pair them by name.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentSelectCountryBinding implements ViewBinding {
  /**
   * Root of the layout; it is private and reached through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Country fields take their names from capitalized layout ids, with underscores dropped. For
   * example, id Sint_Eustatius gives field SintEustatius, and Sint_Eustatius_check_icon gives
   * SintEustatiusCheckIcon.
   */
  @NonNull
  public final LinearLayout Aruba;

  /**
   * Each check icon is a separate ImageView field. The binding holds no link between a row and its
   * icon beyond the shared name prefix.
   */
  @NonNull
  public final ImageView ArubaCheckIcon;

  @NonNull
  public final LinearLayout Bonaire;

  @NonNull
  public final ImageView BonaireCheckIcon;

  @NonNull
  public final LinearLayout Curacao;

  @NonNull
  public final ImageView CuracaoCheckIcon;

  @NonNull
  public final LinearLayout Saba;

  @NonNull
  public final ImageView SabaCheckIcon;

  @NonNull
  public final LinearLayout SintEustatius;

  @NonNull
  public final ImageView SintEustatiusCheckIcon;

  @NonNull
  public final LinearLayout SintMaarten;

  @NonNull
  public final ImageView SintMaartenCheckIcon;

  @NonNull
  public final HeaderView header;

  /**
   * Typed as LinearLayout, so the view with id radio_buttons must be a LinearLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout radioButtons;

  @NonNull
  public final CustomButton saveButton;

  @NonNull
  public final CustomTextView title;

  private FragmentSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Aruba, @NonNull ImageView ArubaCheckIcon,
      @NonNull LinearLayout Bonaire, @NonNull ImageView BonaireCheckIcon,
      @NonNull LinearLayout Curacao, @NonNull ImageView CuracaoCheckIcon,
      @NonNull LinearLayout Saba, @NonNull ImageView SabaCheckIcon,
      @NonNull LinearLayout SintEustatius, @NonNull ImageView SintEustatiusCheckIcon,
      @NonNull LinearLayout SintMaarten, @NonNull ImageView SintMaartenCheckIcon,
      @NonNull HeaderView header, @NonNull LinearLayout radioButtons,
      @NonNull CustomButton saveButton, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.Aruba = Aruba;
    this.ArubaCheckIcon = ArubaCheckIcon;
    this.Bonaire = Bonaire;
    this.BonaireCheckIcon = BonaireCheckIcon;
    this.Curacao = Curacao;
    this.CuracaoCheckIcon = CuracaoCheckIcon;
    this.Saba = Saba;
    this.SabaCheckIcon = SabaCheckIcon;
    this.SintEustatius = SintEustatius;
    this.SintEustatiusCheckIcon = SintEustatiusCheckIcon;
    this.SintMaarten = SintMaarten;
    this.SintMaartenCheckIcon = SintMaartenCheckIcon;
    this.header = header;
    this.radioButtons = radioButtons;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value handed to bind. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    missingId: {
      // The six country pairs are looked up first, row before icon, then header, radio_buttons,
      // save_button and title. The first null ends the block.
      id = R.id.Aruba;
      LinearLayout Aruba = ViewBindings.findChildViewById(rootView, id);
      if (Aruba == null) {
        break missingId;
      }

      id = R.id.Aruba_check_icon;
      ImageView ArubaCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ArubaCheckIcon == null) {
        break missingId;
      }

      id = R.id.Bonaire;
      LinearLayout Bonaire = ViewBindings.findChildViewById(rootView, id);
      if (Bonaire == null) {
        break missingId;
      }

      id = R.id.Bonaire_check_icon;
      ImageView BonaireCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (BonaireCheckIcon == null) {
        break missingId;
      }

      id = R.id.Curacao;
      LinearLayout Curacao = ViewBindings.findChildViewById(rootView, id);
      if (Curacao == null) {
        break missingId;
      }

      id = R.id.Curacao_check_icon;
      ImageView CuracaoCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (CuracaoCheckIcon == null) {
        break missingId;
      }

      id = R.id.Saba;
      LinearLayout Saba = ViewBindings.findChildViewById(rootView, id);
      if (Saba == null) {
        break missingId;
      }

      id = R.id.Saba_check_icon;
      ImageView SabaCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (SabaCheckIcon == null) {
        break missingId;
      }

      id = R.id.Sint_Eustatius;
      LinearLayout SintEustatius = ViewBindings.findChildViewById(rootView, id);
      if (SintEustatius == null) {
        break missingId;
      }

      id = R.id.Sint_Eustatius_check_icon;
      ImageView SintEustatiusCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (SintEustatiusCheckIcon == null) {
        break missingId;
      }

      id = R.id.Sint_Maarten;
      LinearLayout SintMaarten = ViewBindings.findChildViewById(rootView, id);
      if (SintMaarten == null) {
        break missingId;
      }

      id = R.id.Sint_Maarten_check_icon;
      ImageView SintMaartenCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (SintMaartenCheckIcon == null) {
        break missingId;
      }

      // The header comes after all twelve country views, so a layout missing both header and Saba
      // reports Saba's id.
      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.radio_buttons;
      LinearLayout radioButtons = ViewBindings.findChildViewById(rootView, id);
      if (radioButtons == null) {
        break missingId;
      }

      id = R.id.save_button;
      CustomButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All sixteen views exist here. The cast requires the layout root to be a RelativeLayout,
      // otherwise ClassCastException.
      return new FragmentSelectCountryBinding((RelativeLayout) rootView, Aruba, ArubaCheckIcon,
          Bonaire, BonaireCheckIcon, Curacao, CuracaoCheckIcon, Saba, SabaCheckIcon, SintEustatius,
          SintEustatiusCheckIcon, SintMaarten, SintMaartenCheckIcon, header, radioButtons,
          saveButton, title);
    }
    // Reached only through a break. If Curacao_check_icon were missing, the Aruba and Bonaire
    // pairs and Curacao are found first, id holds R.id.Curacao_check_icon, and getResourceName
    // gives the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
