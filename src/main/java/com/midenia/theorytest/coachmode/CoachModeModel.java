/*
 * Holds the state of one coach test so it can be saved in a Parcel and restored: question
 * identifiers, a QuestionResult at the same index for each, and the position reached.
 * CoachRepository fills both lists together the first time it is asked for questions, and it reads
 * and writes the position.
 */
package com.midenia.theorytest.coachmode;

import android.os.Parcel;
import android.os.Parcelable;

import com.midenia.theorytest.model.QuestionResult;

import java.util.ArrayList;

/**
 * A coach test: the identifiers of its questions (filled on first use), a result for each and the
 * current position.
 */
public class CoachModeModel implements Parcelable {
    public final ArrayList<String> questions = new ArrayList<>();
    public final ArrayList<QuestionResult> questionResults = new ArrayList<>();
    public int currentPosition;

    public static final Creator<CoachModeModel> CREATOR = new Creator<CoachModeModel>() {
        @Override
        public CoachModeModel createFromParcel(Parcel in) {
            return new CoachModeModel(in);
        }

        @Override
        public CoachModeModel[] newArray(int size) {
            return new CoachModeModel[size];
        }
    };

    public CoachModeModel() {
    }

    /**
     * Must read in the order writeToParcel writes: questions, then results, then position.
     */
    private CoachModeModel(Parcel in) {
        in.readStringList(questions);
        in.readTypedList(questionResults, QuestionResult.CREATOR);
        currentPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(questions);
        dest.writeTypedList(questionResults);
        dest.writeInt(currentPosition);
    }
}
