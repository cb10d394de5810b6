/*
 * Records the user's state for one question in a test: chosen answers, answer shuffle order, open
 * answer, flag, hint use, outcome, timing and whether it was asked or answered. It is copied
 * between Android components as a Parcelable and stored by binaryprefs as a Persistable. Both
 * formats write the fields in a fixed order and the matching read method must consume them in
 * exactly that order. Test builds one per question, sets its shuffle, and TestResult later counts
 * the result values.
 */
package com.midenia.theorytest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

import java.util.ArrayList;

public class QuestionResult implements Parcelable, Persistable {
    private boolean isAsked;
    private boolean isAnswered;

    private String identifier;
    private int id;
    private ArrayList<Integer> answers = new ArrayList<>();
    /**
     * Maps displayed answer positions to original answer indexes; it stays empty for ordered
     * questions, in which case positions map to themselves.
     */
    private ArrayList<Integer> answersShuffle = new ArrayList<>();
    private String openAnswer;
    private boolean flagged;
    private boolean hintUsed;
    /* -1 for a wrong answer, 0 for unattempted, 1 for a correct answer */
    private int result;
    /**
     * Both timeAnswered and isLackOfQuestionTime are carried through both serialized formats and
     * through deepClone.
     */
    private long timeAnswered;
    private boolean isLackOfQuestionTime;

    public static final Creator<QuestionResult> CREATOR = new Creator<QuestionResult>() {
        @Override
        public QuestionResult createFromParcel(Parcel in) {
            return new QuestionResult(in);
        }

        @Override
        public QuestionResult[] newArray(int size) {
            return new QuestionResult[size];
        }
    };

    /**
     * Leaves identifier and openAnswer null; used by deepClone and by Test.readExternal before
     * readExternal fills the fields.
     */
    public QuestionResult() {

    }

    /**
     * The id-taking constructors start openAnswer as an empty string instead of null.
     */
    public QuestionResult(int id) {
        this.id = id;
        answers = new ArrayList<>();
        openAnswer = "";
    }

    public QuestionResult(String identifier) {
        this.identifier = identifier;
        answers = new ArrayList<>();
        openAnswer = "";
    }

    public QuestionResult(int id, String identifier) {
        this.id = id;
        this.identifier = identifier;
        answers = new ArrayList<>();
        openAnswer = "";
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    public QuestionResult(Parcel in) {
        identifier = in.readString();
        id = in.readInt();
        answers = new ArrayList<>();
        //noinspection unchecked
        in.readList(answers, ArrayList.class.getClassLoader());
        answersShuffle = new ArrayList<>();
        //noinspection unchecked
        in.readList(answersShuffle, ArrayList.class.getClassLoader());
        openAnswer = in.readString();
        flagged = in.readByte() == 1;
        hintUsed = in.readByte() == 1;
        result = in.readInt();
        isAnswered = in.readByte() == 1;
        isAsked = in.readByte() == 1;
        isLackOfQuestionTime = in.readByte() == 1;
        timeAnswered = in.readLong();
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getAnswers() {
        return answers;
    }

    public String getOpenAnswer() {
        return openAnswer;
    }

    public void setOpenAnswer(String openAnswer) {
        this.openAnswer = openAnswer;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Toggles the flag and returns its new state, so a flagged result returns false and an
     * unflagged one returns true.
     */
    public boolean changeFlagged() {
        if (flagged) {
            flagged = false;

            return false;
        } else {
            flagged = true;

            return true;
        }
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isHintUsed() {
        return hintUsed;
    }

    public void setHintUsed(boolean hintUsed) {
        this.hintUsed = hintUsed;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isAsked() {
        return isAsked;
    }

    public void setAsked(boolean asked) {
        isAsked = asked;
    }

    public boolean isLackOfQuestionTime() {
        return isLackOfQuestionTime;
    }

    public void setLackOfQuestionTime(boolean isLackOfQuestionTime) {
        this.isLackOfQuestionTime = isLackOfQuestionTime;
    }

    public void setAnswersShuffle(ArrayList<Integer> answersShuffle) {
        this.answersShuffle = answersShuffle;
    }

    /**
     * Converts a displayed position to the original answer index; with answersShuffle [2, 0, 1],
     * position 0 gives answer 2, and with an empty or null shuffle position 0 gives 0. An index
     * outside the shuffle list throws.
     */
    public int getAnswerId(int index) {
        if (answersShuffle != null && !answersShuffle.isEmpty()) {
            return answersShuffle.get(index);
        }
        else {
            return index;
        }
    }

    public long getTimeAnswered() {
        return timeAnswered;
    }

    public void setTimeAnswered(long timeAnswered) {
        this.timeAnswered = timeAnswered;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeInt(id);
        dest.writeList(answers);
        dest.writeList(answersShuffle);
        dest.writeString(openAnswer);
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeByte((byte) (hintUsed ? 1 : 0));
        dest.writeInt(result);
        dest.writeByte((byte) (isAnswered ? 1 : 0));
        dest.writeByte((byte) (isAsked ? 1 : 0));
        dest.writeByte((byte) (isLackOfQuestionTime ? 1 : 0));
        dest.writeLong(timeAnswered);
    }

    @Override
    public void writeExternal(DataOutput out) {
        out.writeString(identifier);
        out.writeInt(id);
        out.writeInt(answers.size());
        for (Integer answer : answers) {
            out.writeInt(answer);
        }
        out.writeInt(answersShuffle.size());
        for (Integer answerShuffle : answersShuffle) {
            out.writeInt(answerShuffle);
        }
        out.writeString(openAnswer);
        out.writeBoolean(flagged);
        out.writeBoolean(hintUsed);
        out.writeInt(result);
        out.writeBoolean(isAnswered);
        out.writeBoolean(isAsked);
        out.writeBoolean(isLackOfQuestionTime);
        out.writeLong(timeAnswered);
    }

    @Override
    public void readExternal(DataInput in) {
        identifier = in.readString();
        id = in.readInt();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            answers.add(in.readInt());
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            answersShuffle.add(in.readInt());
        }
        openAnswer = in.readString();
        flagged = in.readBoolean();
        hintUsed = in.readBoolean();
        result = in.readInt();
        isAnswered = in.readBoolean();
        isAsked = in.readBoolean();
        isLackOfQuestionTime = in.readBoolean();
        timeAnswered = in.readLong();
    }

    @Override
    public QuestionResult deepClone() {
        QuestionResult qr = new QuestionResult();

        qr.identifier = identifier;
        qr.id = id;
        qr.answers.addAll(answers);
        qr.answersShuffle.addAll(answersShuffle);
        qr.openAnswer = openAnswer;
        qr.flagged = flagged;
        qr.hintUsed = hintUsed;
        qr.result = result;
        qr.isAnswered = isAnswered;
        qr.isAsked = isAsked;
        qr.isLackOfQuestionTime = isLackOfQuestionTime;
        qr.timeAnswered = timeAnswered;

        return qr;
    }
}
