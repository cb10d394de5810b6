/*
 * Binds the question_list_item layout: an image view for the picture, a text view for the
 * question, an image for the result, and the root itself. Each inflate path ends in bind, which
 * requires the three child ids and throws on the first missing one. The root must be a
 * RelativeLayout, and it is stored twice.
 */
package com.midenia.theorytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.views.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class QuestionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView questionPic;

  @NonNull
  public final CustomTextView questionTxt;

  @NonNull
  public final ImageView resultPic;

  /**
   * The same object as rootView, exposed publicly under its layout id, since getRoot is the only
   * other way to reach it.
   */
  @NonNull
  public final RelativeLayout root;

  private QuestionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView questionPic, @NonNull CustomTextView questionTxt,
      @NonNull ImageView resultPic, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.questionPic = questionPic;
    this.questionTxt = questionTxt;
    this.resultPic = resultPic;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; addView below
    // is the only attach step.
    View root = inflater.inflate(R.layout.question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a missing question_pic is reported even if the other ids are missing
      // too.
      id = R.id.question_pic;
      SimpleDraweeView questionPic = ViewBindings.findChildViewById(rootView, id);
      if (questionPic == null) {
        break missingId;
      }

      id = R.id.question_txt;
      CustomTextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      id = R.id.result_pic;
      ImageView resultPic = ViewBindings.findChildViewById(rootView, id);
      if (resultPic == null) {
        break missingId;
      }

      // No lookup is done for the root; a cast is enough because rootView is that view.
      RelativeLayout root = (RelativeLayout) rootView;

      return new QuestionListItemBinding((RelativeLayout) rootView, questionPic, questionTxt,
          resultPic, root);
    }
    // getResourceName turns the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
