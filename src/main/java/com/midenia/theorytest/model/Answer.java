/*
 * Holds one answer option of a question: its text, its picture name and whether it is correct,
 * with Gson's serialized names mapping each field to a JSON key.
 */
package com.midenia.theorytest.model;

import com.midenia.theorytest.utils.AndroidUtils;
import com.google.gson.annotations.SerializedName;

public class Answer {
    @SerializedName("text")
    private String mText;
    @SerializedName("picture")
    private String mPicture;
    @SerializedName("isCorrect")
    private boolean mIsCorrect;

    public Answer(String text, String picture, boolean isCorrect) {
        this.mText = text;
        this.mPicture = picture;
        this.mIsCorrect = isCorrect;
    }

    public String getText() {
        return mText;
    }

    /**
     * Passes the stored name through AndroidUtils.formatPictureName; getNonFormatPicture returns
     * the stored value unchanged.
     */
    public String getPicture() {
        return AndroidUtils.formatPictureName(mPicture);
    }

    public String getNonFormatPicture() {
        return mPicture;
    }

    public boolean isCorrect() {
        return mIsCorrect;
    }
}
