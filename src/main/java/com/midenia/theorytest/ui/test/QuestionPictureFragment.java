/*
 * Shows one question image filling the screen and hands its dismissal back to the hosting
 * activity. newInstance stores the image URI string in the fragment arguments. onViewCreated reads
 * it back and loads it with a Fresco controller, and a tap anywhere on the root view calls close.
 */
package com.midenia.theorytest.ui.test;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midenia.theorytest.R;
import com.midenia.theorytest.ui.fragments.QuestionPageFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class QuestionPictureFragment extends Fragment {

  private final static String IMAGE_RESOURCE_URI = "imageResourceUri";

  /**
   * The URI goes in the arguments Bundle rather than a field, so it is still there when the system
   * recreates the fragment.
   */
  public static QuestionPictureFragment newInstance(String imageResourceUri) {
    Bundle bundle = new Bundle();
    bundle.putString(IMAGE_RESOURCE_URI, imageResourceUri);
    QuestionPictureFragment instance = new QuestionPictureFragment();
    instance.setArguments(bundle);
    return instance;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_image_full_screen, parent, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    view.setOnClickListener((v) -> close());
    SimpleDraweeView dvImage = view.findViewById(R.id.question_picture);
    Uri uri = Uri.parse(getArguments().getString(IMAGE_RESOURCE_URI));
    // Animated images start playing as soon as they load, with no further call needed.
    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build();
    dvImage.setController(draweeController);
  }

  private void close() {
    // The host activity must implement QuestionPageFragment.QuestionFragmentDataSet; any other
    // activity makes this cast throw ClassCastException.
    QuestionPageFragment.QuestionFragmentDataSet activity = (QuestionPageFragment.QuestionFragmentDataSet) getActivity();
    activity.closeQuestionImageFragment();
  }
}
