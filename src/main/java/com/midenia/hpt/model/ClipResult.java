/*
 * Holds one clip attempt's outcome: click times, per-hazard marks, total mark, hazard count,
 * cheating type, finished flag and watch time. It is serialised in two ways, through Parcel and
 * through a binaryprefs Persistable stream. Each reader must consume the fields in exactly the
 * order its matching writer emits them. deepClone copies both lists into the new instance's own
 * lists, so later adds to either object do not reach the other.
 */
package com.midenia.hpt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;
import com.midenia.hpt.AntiCheating;

import java.util.ArrayList;
import java.util.List;

public class ClipResult implements Parcelable, Persistable {
    /**
     * Click times in the order addClick received them. SeekBarView places them on the timeline in
     * the same units as the video duration.
     */
    private List<Integer> mClicks = new ArrayList<>();
    private boolean mFinished;
    private int mCheatingType;
    private int mNumberOfHazards;
    private String mName;
    private int totalMark;
    private List<Integer> marks = new ArrayList<>();
    private long timeWatched;

    public ClipResult() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: name, clicks, finished, cheating
     * type, total mark, hazard count, marks, watch time.
     */
    public ClipResult(Parcel in) {
        mName = in.readString();
        mClicks = new ArrayList<>();
        in.readList(mClicks, null);
        // The finished flag travels as a byte, where 1 means true and any other value false.
        mFinished = in.readByte() == 1 ? true : false;
        mCheatingType = in.readInt();
        totalMark = in.readInt();
        mNumberOfHazards = in.readInt();
        marks = new ArrayList<>();
        in.readList(marks, null);
        timeWatched = in.readLong();
    }

    /**
     * Starts an unfinished attempt with no clicks or marks and no cheating. timeWatched keeps its
     * default of 0.
     */
    public ClipResult(String mName) {
        this.mName = mName;
        mClicks = new ArrayList<>();
        mFinished = false;
        mCheatingType = AntiCheating.NO_CHEATING;
        marks = new ArrayList<>();
        totalMark = 0;
        mNumberOfHazards = 0;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the click count after adding, so the first click returns 1.
     */
    public int addClick(int click) {
        mClicks.add(click);
        return mClicks.size();
    }

    public void setFinished(boolean finished) {
        mFinished = finished;
    }

    public void setTimeWatched(long time) {
        timeWatched = time;
    }

    public long getTimeWatched() {
        return timeWatched;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public List<Integer> getClicks() {
        return mClicks;
    }

    public int getCheatingType() {
        return mCheatingType;
    }

    public void setCheatringType(int cheats) {
        mCheatingType = cheats;
    }

    public int getTotalMark() {
        return totalMark;
    }

    /**
     * Allows five points per recorded mark, so three marks give a maximum of 15.
     */
    public int getPossibleMark() {
        return marks.size() * 5;
    }

    public void setMark(int mark) {
        totalMark = mark;
    }

    public List<Integer> getMarks() {
        return marks;
    }

    public void addMark(int mark) {
        marks.add(mark);
    }

    public int getNumberOfHazards() {
        return mNumberOfHazards;
    }

    public void setNumberOfHazards(int numberOfHazards) {
        mNumberOfHazards = numberOfHazards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeList(mClicks);
        dest.writeByte((byte) (mFinished ? 1 : 0));
        dest.writeInt(mCheatingType);
        dest.writeInt(totalMark);
        dest.writeInt(mNumberOfHazards);
        dest.writeList(marks);
        dest.writeLong(timeWatched);
    }

    public static final Creator<ClipResult> CREATOR = new Creator<ClipResult>() {
        @Override
        public ClipResult createFromParcel(Parcel in) {
            return new ClipResult(in);
        }

        @Override
        public ClipResult[] newArray(int size) {
            return new ClipResult[size];
        }
    };

    @Override
    public void writeExternal(DataOutput dataOutput) {
        dataOutput.writeString(mName);
        // Each list is written as a count followed by its items; readExternal uses the count to
        // know how many ints to read.
        dataOutput.writeInt(mClicks.size());
        for (Integer click : mClicks) {
            dataOutput.writeInt(click);
        }
        dataOutput.writeBoolean(mFinished);
        dataOutput.writeInt(mCheatingType);
        dataOutput.writeInt(totalMark);
        dataOutput.writeInt(mNumberOfHazards);
        dataOutput.writeInt(marks.size());
        for (Integer mark : marks) {
            dataOutput.writeInt(mark);
        }
        dataOutput.writeLong(timeWatched);
    }

    @Override
    public void readExternal(DataInput dataInput) {
        mName = dataInput.readString();
        int clickSize = dataInput.readInt();
        for(int i = 0; i < clickSize; ++i) {
            mClicks.add(dataInput.readInt());
        }
        mFinished = dataInput.readBoolean();
        mCheatingType = dataInput.readInt();
        totalMark = dataInput.readInt();
        mNumberOfHazards = dataInput.readInt();
        int marksSize = dataInput.readInt();
        for(int i = 0; i < marksSize; ++i) {
            marks.add(dataInput.readInt());
        }
        timeWatched = dataInput.readLong();
    }

    @Override
    public ClipResult deepClone() {
        // The no-arg constructor supplies empty lists, so addAll fills new lists that the clone
        // owns.
        ClipResult clipResult = new ClipResult();
        clipResult.mName = mName;
        clipResult.mClicks.addAll(mClicks);
        clipResult.mFinished = mFinished;
        clipResult.mCheatingType = mCheatingType;
        clipResult.totalMark = totalMark;
        clipResult.mNumberOfHazards = mNumberOfHazards;
        clipResult.marks.addAll(marks);
        clipResult.timeWatched = timeWatched;
        return clipResult;
    }
}
