/*
 * Helpers for the soft keyboard and for turning a picture file name into a resource-style name.
 * The one-argument hideKeyboard picks a view from the activity and hands it to the two-argument
 * form. That form asks the input method service to hide input for the view's window. showKeyboard
 * focuses the view first, then asks for an implicit show.
 */
package com.midenia.theorytest.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class AndroidUtils {

    /**
     * A picture's file name as a resource name: no extension, lower case, '_' for other signs.
     * For example "Sign-12.png" gives "sign_12".
     */
    public static String formatPictureName(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        // Only a dot after the first character cuts the extension, so ".png" keeps its whole text
        // and gives "_png".
        String base = dot > 0 ? name.substring(0, dot) : name;
        // Locale.ROOT keeps lower-casing the same on every device locale, so the result matches
        // the [a-z0-9_] filter.
        return base.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * Hides the keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Context context) {
        // A context that is not an Activity has no window to take focus from, so nothing happens.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            // With no focused view, the decor view still gives the window token that the hide
            // request needs.
            if (view == null) view = ((Activity) context).getWindow().getDecorView();
            hideKeyboard(context, view);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service is unavailable the request is skipped without error.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first so the implicit show request applies to the view that will take the
        // input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
