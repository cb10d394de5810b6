package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the font named by the custom_font attribute (a file in assets/fonts).
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomTextView.setFont(this, context, attrs);
    }
}
