/*
 * Holds typed references to the views of the fragment_statistics layout under a RelativeLayout
 * root: an average score text, a HeaderView, a count of videos played, one ImageView star0, and
 * six container and result pairs numbered 0 through 5. inflate builds the layout and passes its
 * root to bind. bind looks up all sixteen ids in a fixed order and either constructs the binding
 * with every field set or throws NullPointerException naming the first id that is missing.
 * Instances come only from bind, so no field of a built binding is null.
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
import com.midenia.theorytest.ui.views.CustomTextView;

/**
 * All fields are final and assigned once by the private constructor; the class itself adds no
 * behaviour beyond lookup and access.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView averageScore;

  /**
   * Looked up under R.id.header; FragmentUpgradeBinding and FragmentUserLoginBinding bind the same
   * id to a HeaderView as well.
   */
  @NonNull
  public final HeaderView header;

  @NonNull
  public final CustomTextView numberOfVideosPlayed;

  /**
   * Only the 0 group has a separately bound ImageView; groups 1 to 5 expose just their container
   * and result text.
   */
  @NonNull
  public final ImageView star0;

  /**
   * Containers and result texts come in pairs that share a digit, and bind looks up each container
   * just before its result.
   */
  @NonNull
  public final LinearLayout stars0Container;

  @NonNull
  public final CustomTextView stars0Result;

  @NonNull
  public final LinearLayout stars1Container;

  @NonNull
  public final CustomTextView stars1Result;

  @NonNull
  public final LinearLayout stars2Container;

  @NonNull
  public final CustomTextView stars2Result;

  @NonNull
  public final LinearLayout stars3Container;

  @NonNull
  public final CustomTextView stars3Result;

  @NonNull
  public final LinearLayout stars4Container;

  @NonNull
  public final CustomTextView stars4Result;

  @NonNull
  public final LinearLayout stars5Container;

  @NonNull
  public final CustomTextView stars5Result;

  /**
   * Private; the argument order must match the call in bind, since many parameters share a type
   * (LinearLayout or CustomTextView) and a swap would compile without error.
   */
  private FragmentStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView averageScore, @NonNull HeaderView header,
      @NonNull CustomTextView numberOfVideosPlayed, @NonNull ImageView star0,
      @NonNull LinearLayout stars0Container, @NonNull CustomTextView stars0Result,
      @NonNull LinearLayout stars1Container, @NonNull CustomTextView stars1Result,
      @NonNull LinearLayout stars2Container, @NonNull CustomTextView stars2Result,
      @NonNull LinearLayout stars3Container, @NonNull CustomTextView stars3Result,
      @NonNull LinearLayout stars4Container, @NonNull CustomTextView stars4Result,
      @NonNull LinearLayout stars5Container, @NonNull CustomTextView stars5Result) {
    this.rootView = rootView;
    this.averageScore = averageScore;
    this.header = header;
    this.numberOfVideosPlayed = numberOfVideosPlayed;
    this.star0 = star0;
    this.stars0Container = stars0Container;
    this.stars0Result = stars0Result;
    this.stars1Container = stars1Container;
    this.stars1Result = stars1Result;
    this.stars2Container = stars2Container;
    this.stars2Result = stars2Result;
    this.stars3Container = stars3Container;
    this.stars3Result = stars3Result;
    this.stars4Container = stars4Container;
    this.stars4Result = stars4Result;
    this.stars5Container = stars5Container;
    this.stars5Result = stars5Result;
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
   * Same as the three-argument form with no parent and no attach, so the root's layout attributes
   * are not resolved against a container.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams; attaching is a separate addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if stars_3_result and stars_5_container are both missing, the block is left at
    // stars_3_result with id holding R.id.stars_3_result, and the remaining lookups never run.
    missingId: {
      id = R.id.average_score;
      CustomTextView averageScore = ViewBindings.findChildViewById(rootView, id);
      if (averageScore == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.number_of_videos_played;
      CustomTextView numberOfVideosPlayed = ViewBindings.findChildViewById(rootView, id);
      if (numberOfVideosPlayed == null) {
        break missingId;
      }

      id = R.id.star_0;
      ImageView star0 = ViewBindings.findChildViewById(rootView, id);
      if (star0 == null) {
        break missingId;
      }

      id = R.id.stars_0_container;
      LinearLayout stars0Container = ViewBindings.findChildViewById(rootView, id);
      if (stars0Container == null) {
        break missingId;
      }

      id = R.id.stars_0_result;
      CustomTextView stars0Result = ViewBindings.findChildViewById(rootView, id);
      if (stars0Result == null) {
        break missingId;
      }

      id = R.id.stars_1_container;
      LinearLayout stars1Container = ViewBindings.findChildViewById(rootView, id);
      if (stars1Container == null) {
        break missingId;
      }

      id = R.id.stars_1_result;
      CustomTextView stars1Result = ViewBindings.findChildViewById(rootView, id);
      if (stars1Result == null) {
        break missingId;
      }

      id = R.id.stars_2_container;
      LinearLayout stars2Container = ViewBindings.findChildViewById(rootView, id);
      if (stars2Container == null) {
        break missingId;
      }

      id = R.id.stars_2_result;
      CustomTextView stars2Result = ViewBindings.findChildViewById(rootView, id);
      if (stars2Result == null) {
        break missingId;
      }

      id = R.id.stars_3_container;
      LinearLayout stars3Container = ViewBindings.findChildViewById(rootView, id);
      if (stars3Container == null) {
        break missingId;
      }

      id = R.id.stars_3_result;
      CustomTextView stars3Result = ViewBindings.findChildViewById(rootView, id);
      if (stars3Result == null) {
        break missingId;
      }

      id = R.id.stars_4_container;
      LinearLayout stars4Container = ViewBindings.findChildViewById(rootView, id);
      if (stars4Container == null) {
        break missingId;
      }

      id = R.id.stars_4_result;
      CustomTextView stars4Result = ViewBindings.findChildViewById(rootView, id);
      if (stars4Result == null) {
        break missingId;
      }

      id = R.id.stars_5_container;
      LinearLayout stars5Container = ViewBindings.findChildViewById(rootView, id);
      if (stars5Container == null) {
        break missingId;
      }

      id = R.id.stars_5_result;
      CustomTextView stars5Result = ViewBindings.findChildViewById(rootView, id);
      if (stars5Result == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentStatisticsBinding((RelativeLayout) rootView, averageScore, header,
          numberOfVideosPlayed, star0, stars0Container, stars0Result, stars1Container,
          stars1Result, stars2Container, stars2Result, stars3Container, stars3Result,
          stars4Container, stars4Result, stars5Container, stars5Result);
    }
    // The failed id becomes its package:type/entry resource name in the message, so the error
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
