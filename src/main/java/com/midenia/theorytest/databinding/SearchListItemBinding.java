/*
 * Inflates or wraps the search_list_item layout and holds typed references to its LinearLayout
 * root and three required child views. Both inflate overloads end in bind, which looks the
 * children up by id in a fixed order and throws a NullPointerException naming the first one
 * missing. The item field is the root itself, so only three lookups can fail.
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
import com.midenia.theorytest.ui.views.CustomTextView;

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final CustomTextView previouslyResult;

  @NonNull
  public final ImageView questionPic;

  @NonNull
  public final CustomTextView questionTxt;

  private SearchListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull CustomTextView previouslyResult, @NonNull ImageView questionPic,
      @NonNull CustomTextView questionTxt) {
    this.rootView = rootView;
    this.item = item;
    this.previouslyResult = previouslyResult;
    this.questionPic = questionPic;
    this.questionTxt = questionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // The root itself becomes item, so item and getRoot return the same view; a root that is not
      // a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout item = (LinearLayout) rootView;
      id = R.id.previously_result;
      CustomTextView previouslyResult = ViewBindings.findChildViewById(rootView, id);
      if (previouslyResult == null) {
        break missingId;
      }

      id = R.id.question_pic;
      ImageView questionPic = ViewBindings.findChildViewById(rootView, id);
      if (questionPic == null) {
        break missingId;
      }

      id = R.id.question_txt;
      CustomTextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as item.
      return new SearchListItemBinding((LinearLayout) rootView, item, previouslyResult, questionPic,
          questionTxt);
    }
    // Reached only through a break; if previously_result is found but question_pic is not, id
    // holds question_pic and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
