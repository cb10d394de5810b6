package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the font named by the custom_font attribute (a file in assets/fonts).
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomTextView.setFont(this, context, attrs);
    }
}
