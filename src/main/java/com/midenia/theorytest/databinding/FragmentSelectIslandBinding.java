/*
 * Holds typed references to the views of the fragment_select_island layout: six island rows each
 * paired with a check icon, the radio_buttons container, a title and a next button. Callers either
 * use inflate, which inflates the layout and hands its root to bind, or call bind directly on a
 * view already inflated from that layout. bind looks up every required id under the root and
 * either builds the binding with all fifteen views or throws NullPointerException naming the first
 * id it could not find, so a constructed binding has no null field. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * Every field is final and is set only by the private constructor, which only bind calls, so an
 * instance cannot change which views it points at.
 */
public final class FragmentSelectIslandBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each island LinearLayout is followed by the ImageView that bind finds under the id with the
   * same name plus _check_icon.
   */
  @NonNull
  public final LinearLayout Aruba;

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
  public final CustomButton nextButton;

  @NonNull
  public final LinearLayout radioButtons;

  @NonNull
  public final CustomTextView title;

  /**
   * Private so the only route to an instance is bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentSelectIslandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout Aruba,
      @NonNull ImageView ArubaCheckIcon, @NonNull LinearLayout Bonaire,
      @NonNull ImageView BonaireCheckIcon, @NonNull LinearLayout Curacao,
      @NonNull ImageView CuracaoCheckIcon, @NonNull LinearLayout Saba,
      @NonNull ImageView SabaCheckIcon, @NonNull LinearLayout SintEustatius,
      @NonNull ImageView SintEustatiusCheckIcon, @NonNull LinearLayout SintMaarten,
      @NonNull ImageView SintMaartenCheckIcon, @NonNull CustomButton nextButton,
      @NonNull LinearLayout radioButtons, @NonNull CustomTextView title) {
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
    this.nextButton = nextButton;
    this.radioButtons = radioButtons;
    this.title = title;
  }

  /**
   * Returns the same view that was passed to bind, already narrowed to LinearLayout by the cast
   * there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentSelectIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams from
    // the root's layout attributes without adding the view; the add is done separately so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_select_island, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before calling findChildViewById, so a break leaves id naming the view
   * that failed. For example, if Aruba and Aruba_check_icon are found but Bonaire is not, the
   * block is left with id equal to R.id.Bonaire, and no later id is checked even if it is also
   * missing.
   */
  @NonNull
  public static FragmentSelectIslandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.next_button;
      CustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.radio_buttons;
      LinearLayout radioButtons = ViewBindings.findChildViewById(rootView, id);
      if (radioButtons == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSelectIslandBinding((LinearLayout) rootView, Aruba, ArubaCheckIcon, Bonaire,
          BonaireCheckIcon, Curacao, CuracaoCheckIcon, Saba, SabaCheckIcon, SintEustatius,
          SintEustatiusCheckIcon, SintMaarten, SintMaartenCheckIcon, nextButton, radioButtons,
          title);
    }
    // getResourceName gives the full package:type/entry name for the failed id, which is appended
    // to the message; a missing view is reported by throwing rather than by returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
