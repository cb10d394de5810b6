package com.midenia.theorytest.ui.utils;

import android.content.Context;

import com.midenia.theorytest.R;
import com.midenia.theorytest.app.AppTheme;
import com.midenia.theorytest.utils.Utils;

/**
 * Resources of list rows that depend on the theme and the selection.
 */
public class ResHelper {

    /**
     * The topic icon is the drawable named picture_(day|night)_(selected|not_selected), e.g.
     * flagged_day_selected.
     */
    public static int getTopicIcon(Context context, boolean selected, String picture) {
        String name = picture
                + (Utils.getTheme(context) == AppTheme.DarkTheme ? "_night" : "_day")
                + (selected ? "_selected" : "_not_selected");
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getListItemBackground(Context context, boolean selected) {
        return Utils.getResId(context, selected ? R.attr.topic_list_background_selected : R.attr.topic_list_background);
    }
}
