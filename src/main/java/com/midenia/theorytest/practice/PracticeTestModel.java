/*
 * Holds the state of one practice test for saving in a Parcel: question identifiers, one
 * QuestionResult per identifier at the same index, and the current position, which starts at 0.
 * PracticeRepository reads and writes all three through the public fields.
 */
package com.midenia.theorytest.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.midenia.theorytest.model.QuestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A practice test: the identifiers of its questions, a result for each and the current position.
 */
public class PracticeTestModel implements Parcelable {
    public final ArrayList<String> questions = new ArrayList<>();
    public final ArrayList<QuestionResult> questionResults = new ArrayList<>();
    public int currentPosition;

    public static final Creator<PracticeTestModel> CREATOR = new Creator<PracticeTestModel>() {
        @Override
        public PracticeTestModel createFromParcel(Parcel in) {
            return new PracticeTestModel(in);
        }

        @Override
        public PracticeTestModel[] newArray(int size) {
            return new PracticeTestModel[size];
        }
    };

    public PracticeTestModel(List<String> questions) {
        // Builds a fresh result for each identifier in input order. A duplicate identifier gets
        // two separate entries, and the two lists always keep equal length.
        for (String identifier : questions) {
            this.questions.add(identifier);
            questionResults.add(new QuestionResult(identifier));
        }
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    private PracticeTestModel(Parcel in) {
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
