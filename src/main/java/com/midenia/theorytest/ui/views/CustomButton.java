package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.midenia.theorytest.R;

/**
 * Button in the font named by the custom_font attribute (a file in assets/fonts).
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context, attrs);
    }

    private void setFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_text_view);
        String font = a.getString(R.styleable.custom_text_view_custom_font);
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font));
        }
        a.recycle();
    }
}
