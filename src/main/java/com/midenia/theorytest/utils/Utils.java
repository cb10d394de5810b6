package com.midenia.theorytest.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.preference.PreferenceManager;

import com.midenia.theorytest.app.AppTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme helpers: the chosen theme, and colours and drawables named by theme attributes.
 */
public class Utils {

    private static final String themeKey = "appTheme";

    public static AppTheme getTheme(Context context) {
        return AppTheme.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(themeKey, AppTheme.LightTheme.name()));
    }

    public static void setTheme(Context context, AppTheme theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(themeKey, theme.name()).apply();
    }

    /**
     * The colour that the context's theme gives the attribute.
     */
    public static int getColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }

    /**
     * The resource (a drawable, mostly) that the context's theme gives the attribute.
     */
    public static int getResId(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    public static void setImageResourceFromAttr(ImageView imageView, Context context, @AttrRes int attr) {
        imageView.setImageResource(getResId(context, attr));
    }

    /**
     * alpha runs from 0 (clear) to 255 (opaque).
     */
    public static void setButtonAlpha(Button button, int alpha) {
        button.setAlpha(alpha / 255f);
    }

    /**
     * alpha runs from 0 (clear) to 255 (opaque) and applies to the text colour.
     */
    public static void setTextViewAlpha(TextView textView, int alpha) {
        textView.setTextColor(textView.getTextColors().withAlpha(alpha));
    }

    /**
     * Stored as one comma-separated string; an absent key gives an empty list.
     */
    public static List<Integer> getIntArrayListFromPrefs(Context context, String key) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
        List<Integer> result = new ArrayList<>();
        for (String item : value.split(",")) {
            if (!item.isEmpty()) {
                result.add(Integer.parseInt(item));
            }
        }
        return result;
    }

    public static void setArrayListToPrefs(Context context, String key, List<Integer> list) {
        StringBuilder value = new StringBuilder();
        for (Integer item : list) {
            if (value.length() > 0) value.append(',');
            value.append(item);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value.toString()).apply();
    }
}
