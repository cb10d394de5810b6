package com.midenia.theorytest.coachmode;

import android.os.Parcel;
import android.os.Parcelable;

import com.midenia.theorytest.model.QuestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A coach mode session: the global ids of the questions asked so far, a result for each at the
 * same index, and the current position. Saved with the activity's state.
 */
public class CoachMode implements Parcelable {
    public List<Integer> questions;
    public List<QuestionResult> questionResults;
    public int currentQuestion;

    public static final Creator<CoachMode> CREATOR = new Creator<CoachMode>() {
        @Override
        public CoachMode createFromParcel(Parcel in) {
            return new CoachMode(in);
        }

        @Override
        public CoachMode[] newArray(int size) {
            return new CoachMode[size];
        }
    };

    public CoachMode() {
        questions = new ArrayList<>();
        questionResults = new ArrayList<>();
    }

    private CoachMode(Parcel in) {
        this();
        in.readList(questions, Integer.class.getClassLoader());
        in.readTypedList(questionResults, QuestionResult.CREATOR);
        currentQuestion = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(questions);
        dest.writeTypedList(questionResults);
        dest.writeInt(currentQuestion);
    }
}
