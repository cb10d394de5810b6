/*
 * Inflates or wraps the search_menu_fragment_phone layout and holds typed references to seven
 * required child views under a RelativeLayout root: four Buttons, a HeaderView, a ListView and a
 * CustomEditText. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. A returned instance
 * therefore has every field set, and the fields are final.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.refactoring.presentation.main.header.HeaderView;
import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomEditText;

public final class SearchMenuFragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnAll, btnCorrect, btnFlagged and btnWrong are separate required views, each found by its own
   * id.
   */
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnCorrect;

  @NonNull
  public final Button btnFlagged;

  @NonNull
  public final Button btnWrong;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ListView questionsList;

  @NonNull
  public final CustomEditText searchField;

  private SearchMenuFragmentPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAll, @NonNull Button btnCorrect, @NonNull Button btnFlagged,
      @NonNull Button btnWrong, @NonNull HeaderView header, @NonNull ListView questionsList,
      @NonNull CustomEditText searchField) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCorrect = btnCorrect;
    this.btnFlagged = btnFlagged;
    this.btnWrong = btnWrong;
    this.header = header;
    this.questionsList = questionsList;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMenuFragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMenuFragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_menu_fragment_phone, parent, false);
    if (attachToParent) {
      // The view is added before bind checks its children, so a missing view throws after the root
      // is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMenuFragmentPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_correct;
      Button btnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnCorrect == null) {
        break missingId;
      }

      id = R.id.btn_flagged;
      Button btnFlagged = ViewBindings.findChildViewById(rootView, id);
      if (btnFlagged == null) {
        break missingId;
      }

      id = R.id.btn_wrong;
      Button btnWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.questions_list;
      ListView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.search_field;
      // The result is assigned as a CustomEditText, so a view with this id of another class fails
      // here with ClassCastException.
      CustomEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SearchMenuFragmentPhoneBinding((RelativeLayout) rootView, btnAll, btnCorrect,
          btnFlagged, btnWrong, header, questionsList, searchField);
    }
    // Reached only through a break; if all four buttons are found but header is not, id holds
    // header and questions_list and search_field are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
