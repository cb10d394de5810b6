package com.midenia.theorytest.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.midenia.theorytest.R;

/**
 * TextView in the font named by the custom_font attribute (a file in assets/fonts).
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(this, context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(this, context, attrs);
    }

    /** Sets the font of a view named by the custom_font attribute, also for CustomButton and CustomEditText. */
    static void setFont(TextView view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_text_view);
        String font = a.getString(R.styleable.custom_text_view_custom_font);
        if (font != null) {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font));
        }
        a.recycle();
    }
}
