/*
 * Inflates or wraps the settings_menu_fragment layout and holds typed references to sixteen
 * required child views under a RelativeLayout root. Both inflate overloads end in bind, which
 * looks each child up by id in a fixed order, from facebook_button to view_other_apps_button, and
 * throws a NullPointerException naming the first id it cannot find. A returned instance therefore
 * has every field set. The fields are final, and callers reach the views only through them and
 * getRoot.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class SettingsMenuFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is found inside this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout facebookButton;

  /**
   * gaButton and privacyPolicyButton are RelativeLayouts while most other button fields are
   * LinearLayouts, so changing a view's class in the layout means changing its field type here
   * too.
   */
  @NonNull
  public final RelativeLayout gaButton;

  /**
   * The only switch widget in the layout; other fields here are layouts, a HeaderView or a text
   * view.
   */
  @NonNull
  public final SwitchCompat gaSwitch;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final LinearLayout manageSubscriptions;

  @NonNull
  public final RelativeLayout privacyPolicyButton;

  @NonNull
  public final LinearLayout rateThisAppButton;

  @NonNull
  public final LinearLayout resetHptStatisticsButton;

  @NonNull
  public final LinearLayout resetMockStatisticsButton;

  @NonNull
  public final LinearLayout resetPracticeStatisticsButton;

  @NonNull
  public final LinearLayout selectIsland;

  @NonNull
  public final LinearLayout sendLogsButton;

  @NonNull
  public final LinearLayout twitterButton;

  @NonNull
  public final LinearLayout unflagAllButton;

  @NonNull
  public final CustomTextView versionText;

  @NonNull
  public final LinearLayout viewOtherAppsButton;

  /**
   * The parameter order matches the field order and the order of the argument list in bind, so
   * adding a view means changing all three in step.
   */
  private SettingsMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout facebookButton, @NonNull RelativeLayout gaButton,
      @NonNull SwitchCompat gaSwitch, @NonNull HeaderView header,
      @NonNull LinearLayout manageSubscriptions, @NonNull RelativeLayout privacyPolicyButton,
      @NonNull LinearLayout rateThisAppButton, @NonNull LinearLayout resetHptStatisticsButton,
      @NonNull LinearLayout resetMockStatisticsButton,
      @NonNull LinearLayout resetPracticeStatisticsButton, @NonNull LinearLayout selectIsland,
      @NonNull LinearLayout sendLogsButton, @NonNull LinearLayout twitterButton,
      @NonNull LinearLayout unflagAllButton, @NonNull CustomTextView versionText,
      @NonNull LinearLayout viewOtherAppsButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.gaButton = gaButton;
    this.gaSwitch = gaSwitch;
    this.header = header;
    this.manageSubscriptions = manageSubscriptions;
    this.privacyPolicyButton = privacyPolicyButton;
    this.rateThisAppButton = rateThisAppButton;
    this.resetHptStatisticsButton = resetHptStatisticsButton;
    this.resetMockStatisticsButton = resetMockStatisticsButton;
    this.resetPracticeStatisticsButton = resetPracticeStatisticsButton;
    this.selectIsland = selectIsland;
    this.sendLogsButton = sendLogsButton;
    this.twitterButton = twitterButton;
    this.unflagAllButton = unflagAllButton;
    this.versionText = versionText;
    this.viewOtherAppsButton = viewOtherAppsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static SettingsMenuFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names that view.
    missingId: {
      id = R.id.facebook_button;
      LinearLayout facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.ga_button;
      // Assigned as a RelativeLayout, so a view with this id of another class fails with
      // ClassCastException instead of the missing-view error.
      RelativeLayout gaButton = ViewBindings.findChildViewById(rootView, id);
      if (gaButton == null) {
        break missingId;
      }

      id = R.id.ga_switch;
      // Assigned as a SwitchCompat, so the layout view with this id must be that class or a
      // subclass of it.
      SwitchCompat gaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gaSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.manage_subscriptions;
      LinearLayout manageSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptions == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      RelativeLayout privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.rate_this_app_button;
      LinearLayout rateThisAppButton = ViewBindings.findChildViewById(rootView, id);
      if (rateThisAppButton == null) {
        break missingId;
      }

      id = R.id.reset_hpt_statistics_button;
      LinearLayout resetHptStatisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetHptStatisticsButton == null) {
        break missingId;
      }

      id = R.id.reset_mock_statistics_button;
      LinearLayout resetMockStatisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetMockStatisticsButton == null) {
        break missingId;
      }

      id = R.id.reset_practice_statistics_button;
      LinearLayout resetPracticeStatisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPracticeStatisticsButton == null) {
        break missingId;
      }

      id = R.id.select_island;
      LinearLayout selectIsland = ViewBindings.findChildViewById(rootView, id);
      if (selectIsland == null) {
        break missingId;
      }

      id = R.id.send_logs_button;
      LinearLayout sendLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLogsButton == null) {
        break missingId;
      }

      id = R.id.twitter_button;
      LinearLayout twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.unflag_all_button;
      LinearLayout unflagAllButton = ViewBindings.findChildViewById(rootView, id);
      if (unflagAllButton == null) {
        break missingId;
      }

      id = R.id.version_text;
      // The only text view among the fields; a view with this id of another class fails here with
      // ClassCastException.
      CustomTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view_other_apps_button;
      LinearLayout viewOtherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherAppsButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException, even after all sixteen lookups succeed.
      return new SettingsMenuFragmentBinding((RelativeLayout) rootView, facebookButton, gaButton,
          gaSwitch, header, manageSubscriptions, privacyPolicyButton, rateThisAppButton,
          resetHptStatisticsButton, resetMockStatisticsButton, resetPracticeStatisticsButton,
          selectIsland, sendLogsButton, twitterButton, unflagAllButton, versionText,
          viewOtherAppsButton);
    }
    // Reached only through a break; if the first six lookups succeed but rate_this_app_button is
    // missing, id holds that id and the last nine views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
