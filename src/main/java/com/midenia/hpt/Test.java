/*
 * Holds the state of a run over a list of video clips, each scored against the hazards the
 * repository lists for it. createTest pairs each clip name with a ClipResult at the same index,
 * and mCurrentClip is the shared cursor into both lists. click records times into the current
 * result, clipFinished checks and scores it and then advances the cursor, and finish drops
 * unfinished results and saves the rest to HptStatistics. Afterwards startViewResults and the
 * next/prev methods reuse the same cursor to browse results. The object is saved both as a Parcel
 * and through the binaryprefs Persistable interface, and each path writes and reads fields in one
 * fixed order.
 */
package com.midenia.hpt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.midenia.hpt.model.ClipResult;
import com.midenia.refactoring.DeepRiverApplication;
import com.midenia.refactoring.data.hpt.statistics.HptStatistics;
import com.midenia.refactoring.data.hpt.video.HptVideoRepository;
import com.midenia.refactoring.data.hpt.video.model.Hazard;
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Test implements Parcelable, Persistable {
    public static final String KEY = "Test";

    public boolean testStarted;
    public boolean testFinished;
    private List<String> mClips = new ArrayList<>();
    private List<ClipResult> mResults = new ArrayList<>();
    private int mCurrentClip;
    private boolean isPaused;
    private boolean isActivityPaused;
    /**
     * Playback position saved by pauseClip. getMinutesLeft subtracts it as time already watched,
     * and startViewResults resets it to 0.
     */
    private long mPositionInPause;
    private boolean mViewResults;
    private List<Float> mDurations = new ArrayList<>();
    private boolean isCurrentClipStarted;
    public boolean resultWasSent;
    public String userName = "";

    /**
     * Leaves every list empty; deepClone and readExternal fill them afterwards by appending.
     */
    public Test() {
        
    }

    /**
     * The lists passed in are kept by reference, not copied. One ClipResult is made per clip in
     * the same order, so the index mCurrentClip names the same clip in mClips and mResults.
     */
    private Test(List<Float> durations, List<String> clips) {
        mClips = clips;
        mCurrentClip = 0;

        mResults = new ArrayList<>(mClips.size());

        for (String clip : clips) {
            ClipResult result = new ClipResult(clip);
            mResults.add(result);
        }

        mDurations = durations;
        isCurrentClipStarted = true;
    }

    public static Test createTest(List<Float> durations, List<String> clips) {
        return new Test(durations, clips);
    }

    public int getNumberOfClips() {
        return mClips.size();
    }
    
    public int getNumberOfFinishedClips() {
        int finished = 0;
        for (ClipResult result : mResults) {
            if (result.isFinished()) {
                finished++;
            }
        }
        
        return finished;
    }

    public String getCurrentClipName() {
        return mClips.get(mCurrentClip);
    }

    public int getCurrentClipNumber() {
        return mCurrentClip;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isActivityPaused() {
        return isActivityPaused;
    }

    public void setActivityPaused(boolean activityPaused) {
        isActivityPaused = activityPaused;
    }

    public boolean isCurrentClipStarted() {
        return isCurrentClipStarted;
    }

    public int getMinutesLeft() {
        float total = 0;
        float watched = 0;

        for (int i = 0; i < mDurations.size(); i++) {
            total += mDurations.get(i);
            if (i < mCurrentClip) {
                watched += mDurations.get(i);
            }
        }

        // Dividing by 60000 treats durations and position as milliseconds, and the int cast
        // truncates. Example: durations 120000 and 180000, cursor 1, position 30000: total 300000,
        // watched 120000, left 150000, which gives 2 minutes.
        return (int) ((total - (watched + mPositionInPause)) / 60000.0f);

    }

    public void playClip() {
        isPaused = false;
        isActivityPaused = false;
        isCurrentClipStarted = true;
    }

    public void pauseClip(long position) {
        mPositionInPause = position;
        isPaused = true;
    }

    public long getPositionInPause() {
        return mPositionInPause;
    }

    /**
     * Resets the cursor and removes every result not marked finished, so getResults afterwards
     * holds only completed clips. The cast requires the application context to be a
     * DeepRiverApplication. Each remaining result is passed to setResult, then saveResults is
     * called once.
     */
    public void finish(Context context) {
        mCurrentClip = 0;

        Iterator<ClipResult> iterator = mResults.iterator();
        while (iterator.hasNext()) {
            ClipResult result = iterator.next();
            if (!result.isFinished()) {
                iterator.remove();
            }
        }

        HptStatistics hptStatistics = ((DeepRiverApplication) context.getApplicationContext()).getAppModule().getHptStatistics();
        for (ClipResult result : mResults) {
            hptStatistics.setResult(result);
        }
        hptStatistics.saveResults();
    }

    public List<ClipResult> getResults() {
        return mResults;
    }

    /**
     * Requires mCurrentClip to index a result. It marks that result finished, stamps the
     * wall-clock time, runs the cheating checks and scores the clip, and only then moves the
     * cursor, which isCheatingDetectedAtPreviousClip relies on.
     */
    public void clipFinished(HptVideoRepository repo) {
        isCurrentClipStarted = false;
        ClipResult clipResult = mResults.get(mCurrentClip);
        clipResult.setFinished(true);
        clipResult.setTimeWatched(System.currentTimeMillis());
        AntiCheating.getInstance().checkResult(clipResult);

        List<Hazard> hazards = repo.unsafeGetVideoInfo(clipResult.getName()).getHazards();
        // The hazard count is stored before branching, and both branches add one mark per hazard.
        clipResult.setNumberOfHazards(hazards.size());

        if (clipResult.getCheatingType() == AntiCheating.NO_CHEATING) {
            int totalMark = 0;

            for (int i = 0; i < hazards.size(); i++) {
                int hazardMark = 0;

                Hazard hazard = hazards.get(i);
                double from = Hazard.Companion.lowerBound(hazard);
                double to = Hazard.Companion.upperBound(hazard);

                // Splits each hazard window into five equal bands, and an earlier click earns
                // more. Example: from 10000 and to 15000 give eachScale 1000. A click at 10500
                // scores 5, at 12500 scores 3, at 14500 scores 1, and at 9000 or 16000 scores 0. A
                // click exactly on a band edge gets the higher mark, because each test uses >.
                double eachScale = (to - from) / 5;

                for (int j = 0; j < clipResult.getClicks().size(); j++) {
                    int clickedAt = clipResult.getClicks().get(j);
                    int newMark = 0;
                    if (clickedAt < from || clickedAt > to) {
                        newMark = 0;
                    } else if (clickedAt > from + 4 * eachScale) {
                        newMark = 1;
                    } else if (clickedAt > from + 3 * eachScale) {
                        newMark = 2;
                    } else if (clickedAt > from + 2 * eachScale) {
                        newMark = 3;
                    } else if (clickedAt > from + eachScale) {
                        newMark = 4;
                    } else {
                        newMark = 5;
                    }

                    // Only the best click counts for each hazard, so extra clicks inside a window
                    // neither add nor subtract.
                    if (newMark > hazardMark) {
                        hazardMark = newMark;
                    }
                }

                totalMark += hazardMark;
                clipResult.addMark(hazardMark);
            }

            clipResult.setMark(totalMark);
        } else {
            // When cheating was found, each hazard gets a 0 mark and setMark is not called; the
            // zero marks still count toward possibleMark.
            for (int i = 0; i < hazards.size(); i++) {
                clipResult.addMark(0);
            }
        }

        mCurrentClip++;
    }

    public int totalMark() {
        int result = 0;

        for (ClipResult clipResult : mResults) {
            result += clipResult.getTotalMark();
        }

        return result;
    }

    public int possibleMark() {
        int result = 0;
        for (ClipResult clipResult : mResults) {
            // Each hazard mark is at most 5, so the maximum is 5 per recorded mark.
            result += clipResult.getMarks().size() * 5;
        }

        return result;
    }

    public boolean isFinished() {
        return mCurrentClip >= mClips.size();
    }

    public boolean isCheatingDetectedAtPreviousClip() {
        // True right after clipFinished if that clip was flagged; false before any clip has
        // finished.
        return (mCurrentClip > 0) && (mResults.get(mCurrentClip - 1).getCheatingType() != AntiCheating.NO_CHEATING);
    }

    /*
     * Return true if no cheating is detected
     */
    public boolean click(int clickTime) {
        // addClick's return value is taken as the click count so far. The method returns false
        // once that count passes 25, the same limit as AntiCheating's first test.
        int numberOfClicks = mResults.get(mCurrentClip).addClick(clickTime);
        return AntiCheating.getInstance().firstCondition(numberOfClicks);
    }

    /**
     * Switches the cursor to browsing results. Later getters index mResults with it, and after
     * finish mResults holds only finished clips.
     */
    public void startViewResults(int clip) {
        isPaused = false;
        mViewResults = true;
        mCurrentClip = clip;
        mPositionInPause = 0;
    }

    public List<String> getClips() {
        return mClips;
    }

    public List<Float> getDurations() {
        return mDurations;
    }

    public void resultClipFinished() {
        mCurrentClip++;
    }

    public boolean nextResultClip() {
        // Moves forward only while another result exists; at the last one it returns false and
        // leaves the cursor unchanged.
        if (mCurrentClip+1 < mResults.size()) {
            mCurrentClip++;
            return true;
        }

        return false;
    }

    public boolean prevResultClip() {
        if (mCurrentClip > 0) {
            mCurrentClip--;
            return true;
        }

        return false;
    }

    public boolean isFirstClip() {
        return mCurrentClip == 0;
    }

    public boolean isLastClip() {
       return mCurrentClip + 1 == mResults.size();
    }

    public String getCurrentResultClipName() {
        return mResults.get(mCurrentClip).getName();
    }

    public ClipResult getCurrentResult() {
        // Right after the last clipFinished, the cursor equals the result count; this returns the
        // last result then instead of indexing past the end.
        if (mCurrentClip == mResults.size()) {
            return mResults.get(mCurrentClip - 1);
        }
        return mResults.get(mCurrentClip);
    }

    public ClipResult getPrevResult() {
        int position = mCurrentClip - 1;
        // Clamps to index 0, so with the cursor at 0 this returns the current result rather than a
        // previous one.
        if (position < 0) {
            position = 0;
        }

        return mResults.get(position);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, and each boolean is
        // written as one byte.
        dest.writeList(mClips);
        dest.writeInt(mCurrentClip);
        dest.writeTypedList(mResults);
        dest.writeByte((byte) (isPaused ? 1 : 0));
        dest.writeByte((byte) (isActivityPaused ? 1 : 0));
        dest.writeLong(mPositionInPause);
        dest.writeByte((byte) (mViewResults ? 1 : 0));
        dest.writeList(mDurations);
        dest.writeByte((byte) (isCurrentClipStarted ? 1 : 0));
        dest.writeString(userName);
        dest.writeByte((byte) (resultWasSent ? 1 : 0));
        dest.writeByte((byte) (testStarted ? 1 : 0));
        dest.writeByte((byte) (testFinished ? 1 : 0));
    }

    /**
     * Reads fields in the order writeToParcel wrote them, so a new field must be added at the same
     * place in both methods.
     */
    public Test(Parcel in) {
        in.readList(mClips = new ArrayList<>(), null);
        mCurrentClip = in.readInt();
        in.readTypedList(mResults = new ArrayList<>(mClips.size()), ClipResult.CREATOR);
        isPaused = in.readByte() == 1;
        isActivityPaused = in.readByte() == 1;
        mPositionInPause = in.readLong();
        mViewResults = in.readByte() == 1;
        in.readList(mDurations = new ArrayList<>(), null);
        isCurrentClipStarted = in.readByte() == 1;
        userName = in.readString();
        resultWasSent = in.readByte() == 1;
        testStarted = in.readByte() == 1;
        testFinished = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Test> CREATOR = new Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel source) {
            return new Test(source);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };

    @Override
    public void writeExternal(DataOutput objectOutput) {
        // Each list is written as its size followed by its items, and readExternal must read in
        // this same order.
        objectOutput.writeInt(mClips.size());
        for (String clip : mClips) {
            objectOutput.writeString(clip);
        }

        objectOutput.writeInt(mCurrentClip);

        objectOutput.writeInt(mResults.size());
        for (ClipResult result : mResults) {
            result.writeExternal(objectOutput);
        }

        objectOutput.writeBoolean(isPaused);
        objectOutput.writeBoolean(isActivityPaused);
        objectOutput.writeLong(mPositionInPause);
        objectOutput.writeBoolean(mViewResults);

        objectOutput.writeInt(mDurations.size());
        for (Float duration : mDurations) {
            objectOutput.writeFloat(duration);
        }

        objectOutput.writeBoolean(isCurrentClipStarted);

        objectOutput.writeString(userName);

        objectOutput.writeBoolean(resultWasSent);

        objectOutput.writeBoolean(testStarted);
        objectOutput.writeBoolean(testFinished);
    }

    @Override
    public void readExternal(DataInput objectInput) {
        // Appends to the existing lists, so it relies on being called on a freshly built Test
        // whose lists are still empty.
        int size = objectInput.readInt();
        for (int i = 0; i < size; i++) {
            mClips.add(objectInput.readString());
        }

        mCurrentClip = objectInput.readInt();

        size = objectInput.readInt();
        for (int i = 0; i < size; i++) {
            ClipResult result = new ClipResult();
            result.readExternal(objectInput);
            mResults.add(result);
        }

        isPaused = objectInput.readBoolean();
        isActivityPaused = objectInput.readBoolean();
        mPositionInPause = objectInput.readLong();
        mViewResults = objectInput.readBoolean();

        size = objectInput.readInt();
        for (int i = 0; i < size; i++) {
            mDurations.add(objectInput.readFloat());
        }

        isCurrentClipStarted = objectInput.readBoolean();

        userName = objectInput.readString();

        resultWasSent = objectInput.readBoolean();

        testStarted = objectInput.readBoolean();
        testFinished = objectInput.readBoolean();
    }

    @Override
    public Test deepClone() {
        // Builds new lists and deep-clones each ClipResult, so changes to the copy's results leave
        // this object's results unchanged. Clip names and durations are String and Float values,
        // which cannot be changed, and are shared by both objects.
        Test result = new Test();
        result.mClips.addAll(mClips);

        result.mCurrentClip = mCurrentClip;

        for (ClipResult oldResult : mResults) {
            ClipResult newResult = oldResult.deepClone();
            result.mResults.add(newResult);
        }

        result.isPaused = isPaused;
        result.isActivityPaused = isActivityPaused;
        result.mPositionInPause = mPositionInPause;
        result.mViewResults = mViewResults;

        result.mDurations.addAll(mDurations);

        result.isCurrentClipStarted = isCurrentClipStarted;

        result.userName = userName;

        result.resultWasSent = resultWasSent;

        result.testStarted = testStarted;
        result.testFinished = testFinished;

        return result;
    }
}
