/*
 * Binds the help_dialog_fragment layout, a RelativeLayout root with eleven required children.
 * Among them are a ViewPager, a dots container, five ImageView fields numbered one to five, a
 * header, a title and a bottom button. inflate creates the tree from the layout and hands it to
 * bind. bind resolves every ID before construction, so a returned binding always has all eleven
 * references set. A missing view instead ends in NullPointerException naming the first ID not
 * found.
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
import androidx.viewpager.widget.ViewPager;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomButton;
import com.midenia.theorytest.ui.views.CustomTextView;

public final class HelpDialogFragmentBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, matching the cast bind applies to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton bottomButton;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final LinearLayout dots;

  @NonNull
  public final RelativeLayout header;

  /**
   * ic1 through ic5 are separate required views; each must exist under its own ID, ic_1 to ic_5.
   */
  @NonNull
  public final ImageView ic1;

  @NonNull
  public final ImageView ic2;

  @NonNull
  public final ImageView ic3;

  @NonNull
  public final ImageView ic4;

  @NonNull
  public final ImageView ic5;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, which has null-checked all eleven views first.
   */
  private HelpDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton bottomButton, @NonNull LinearLayout closeIcon,
      @NonNull LinearLayout dots, @NonNull RelativeLayout header, @NonNull ImageView ic1,
      @NonNull ImageView ic2, @NonNull ImageView ic3, @NonNull ImageView ic4,
      @NonNull ImageView ic5, @NonNull CustomTextView title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.closeIcon = closeIcon;
    this.dots = dots;
    this.header = header;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root; parent is used only to build
    // its layout parameters.
    View root = inflater.inflate(R.layout.help_dialog_fragment, parent, false);
    // parent must be non-null here; a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpDialogFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its ID kept for the error message.
    int id;
    // Each step stores its ID before searching, so a break leaves the failing ID in id. For
    // example, if the first four views and ic_1 resolve but ic_2 does not, the error names ic_2
    // and the remaining icons, title and view_pager are never looked up.
    missingId: {
      id = R.id.bottom_button;
      CustomButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_1;
      ImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic_2;
      ImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic_3;
      ImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic_4;
      ImageView ic4 = ViewBindings.findChildViewById(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.ic_5;
      ImageView ic5 = ViewBindings.findChildViewById(rootView, id);
      if (ic5 == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Searched last, so a layout missing only view_pager still runs every earlier lookup before
      // failing.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout, or ClassCastException is thrown
      // despite every child being found.
      return new HelpDialogFragmentBinding((RelativeLayout) rootView, bottomButton, closeIcon, dots,
          header, ic1, ic2, ic3, ic4, ic5, title, viewPager);
    }
    // Only runs after a break; getResourceName throws Resources.NotFoundException if the ID is not
    // part of rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
