/*
 * Holds one test session: its type, the ordered global ids of its questions, one QuestionResult
 * per question at the same index, and progress such as current question, timers, pause and review
 * state and topic scores. The static create methods look questions up through QuestionsSource,
 * flag bookmarked questions from Statistics for non-mock tests, and give each unordered question a
 * random answer order. The session travels between components as a Parcelable and is saved through
 * binaryprefs as a Persistable, with the nested results written through their own methods. Both
 * formats store enums by ordinal, so reordering enum constants changes what saved data reads back
 * as.
 */
package com.midenia.theorytest.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.midenia.theorytest.questions.QuestionsSource;
import com.midenia.theorytest.statistics.Statistics;
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Test implements Parcelable, ITest, Persistable {
    /**
     * Key under which a test is stored or passed.
     */
    public static final String TEST_KEY = "test";

    public static final Creator<Test> CREATOR = new Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel in) {
            return new Test(in);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };

    private TestType type = TestType.Mock;
    /**
     * Global question ids; index i here must line up with index i of questionResults, since create
     * flags results by position.
     */
    private List<Integer> questions = new ArrayList<>();
    private List<QuestionResult> questionResults = new ArrayList<>();
    private QuestionsListMode questionsListMode = QuestionsListMode.All;
    private int currentQuestion;
    private boolean isFlaggedReview;
    private long timeUntilFinished;
    private boolean isTestPaused;
    /**
     * Starts as an empty array rather than null so the writers can read its length before any
     * scores are set.
     */
    private int[] topicScores = {};
    private boolean isReviewOpened;
    private long timeUntilQuestionFinished;
    /**
     * Public flags read and written directly; both are carried through both serialized formats and
     * deepClone.
     */
    public boolean testStarted;
    public boolean testFinished;

    public Test() {

    }

    /**
     * Mirrors writeToParcel field for field. Enum values come back by ordinal, and the topic score
     * count is read first to size the array.
     */
    public Test(Parcel in) {
        type = TestType.values()[in.readInt()];
        questions = new ArrayList<>();
        //noinspection unchecked
        in.readList(questions, ArrayList.class.getClassLoader());
        questionResults = new ArrayList<>();
        in.readTypedList(questionResults, QuestionResult.CREATOR);
        questionsListMode = QuestionsListMode.values()[in.readInt()];
        currentQuestion = in.readInt();
        isFlaggedReview = in.readByte() == 1;
        timeUntilFinished = in.readLong();
        isTestPaused = in.readByte() == 1;
        topicScores = new int[in.readInt()];
        in.readIntArray(topicScores);
        timeUntilQuestionFinished = in.readLong();
        testStarted = in.readByte() == 1;
        testFinished = in.readByte() == 1;
    }

    /**
     * Keeps the given lists themselves rather than copies, so later changes to the test's results
     * show through the caller's list.
     */
    private Test(TestType type, List<Integer> questions, List<QuestionResult> questionResults) {
        this.type = type;
        this.questions = questions;
        this.questionResults = questionResults;
        this.questionsListMode = QuestionsListMode.All;
    }

    /* Create Test for given question identifiers */
    public static Test createTest(Context context, TestType type, List<String> questionIdentifiers) {
        List<Integer> questions = new ArrayList<>();
        QuestionsSource questionsSource = QuestionsSource.instance(context);

        for (String identifier : questionIdentifiers) {
            questions.add(questionsSource.getQuestion(identifier).getGlobalId());
        }

        return Test.create(context, type, questions);
    }

    /* Create Test for given question ids */
    public static Test create(Context context, TestType type, List<Integer> questions) {
        List<QuestionResult> questionResults = new ArrayList<>();
        QuestionsSource questionsSource = QuestionsSource.instance(context);

        for (int id : questions) {
            String identifier = questionsSource.getQuestion(id).getIdentifier();

            questionResults.add(new QuestionResult(id, identifier));
        }

        return Test.create(context, type, questions, questionResults);
    }

    /* Create Test for given question ids and question results */
    public static Test create(
            Context context,
            TestType type,
            List<Integer> questions,
            List<QuestionResult> questionResults) {
        Statistics statistics = Statistics.instance(context);
        QuestionsSource questionsSource = QuestionsSource.instance(context);
        Test test = new Test(type, questions, questionResults);

        /* Mark questions that are bookmarked */
        if (type != TestType.Mock) {
            for (int i = 0; i < questions.size(); i++) {
                Question question = questionsSource.getQuestion(questions.get(i));

                if (statistics.isBookmarked(question.getIdentifier())) {
                    test.getQuestionResults().get(i).setFlagged(true);
                }
            }
        }

        // Each result is matched to its question by its own id here, not by position, so this pass
        // works whatever order the results are in.
        for (QuestionResult questionResult : questionResults) {
            Question question = questionsSource.getQuestion(questionResult.getId());

            /* Do NOT shuffle answers of questions where sequence is important */
            if (question.isOrdered()) {
                continue;
            }

            // Builds the identity order 0..n-1 over the question's answers and shuffles it; for 4
            // answers [0, 1, 2, 3] might become [3, 1, 0, 2], so position 0 shows answer 3.
            // Ordered questions keep whatever shuffle their result already had, normally empty.
            ArrayList<Integer> shuffleIds = new ArrayList<>();

            for (int i = 0; i < question.getAnswers().size(); i++) {
                shuffleIds.add(i);
            }

            Collections.shuffle(shuffleIds);
            questionResult.setAnswersShuffle(shuffleIds);
        }

        return test;
    }

    public TestType getType() {
        return type;
    }

    public List<Integer> getQuestions() {
        return questions;
    }

    @Override
    public List<QuestionResult> getQuestionResults() {
        return questionResults;
    }

    public void setCurrentQuestion(int currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public int getCurrentQuestion() {
        return currentQuestion;
    }

    public boolean isFlaggedReview() {
        return isFlaggedReview;
    }

    public void setFlaggedReview(boolean isFlaggedReview) {
        this.isFlaggedReview = isFlaggedReview;
    }

    public QuestionsListMode getQuestionsListMode() {
        return questionsListMode;
    }

    public void setQuestionsListMode(QuestionsListMode questionsListMode) {
        this.questionsListMode = questionsListMode;
    }

    public void setTimeUntilFinished(long timeRemaining) {
        this.timeUntilFinished = timeRemaining;
    }

    public long getTimeUntilFinished() {
        return timeUntilFinished;
    }

    public void setTimeUntilQuestionFinished(long timeUntilQuestionFinished) {
        this.timeUntilQuestionFinished = timeUntilQuestionFinished;
    }

    public long getTimeUntilQuestionFinished() {
        return timeUntilQuestionFinished;
    }

    public void pauseTest() {
        this.isTestPaused = true;
    }

    public void resumeTest() {
        this.isTestPaused = false;
    }

    public boolean isTestPaused() {
        return isTestPaused;
    }

    public int[] getTopicScores() {
        return topicScores;
    }

    public void setTopicScores(int[] topicScores) {
        this.topicScores = topicScores;
    }

    public void setReviewOpened(boolean reviewOpened) {
        this.isReviewOpened = reviewOpened;
    }

    public boolean isReviewOpened() {
        return isReviewOpened;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them; the topic score count is
        // written first so the reader can size the array.
        dest.writeInt(type.ordinal());
        dest.writeList(questions);
        dest.writeTypedList(questionResults);
        dest.writeInt(questionsListMode.ordinal());
        dest.writeInt(currentQuestion);
        dest.writeByte((byte) (isFlaggedReview ? 1 : 0));
        dest.writeLong(timeUntilFinished);
        dest.writeByte((byte) (isTestPaused ? 1 : 0));
        dest.writeInt(topicScores.length);
        dest.writeIntArray(topicScores);
        dest.writeLong(timeUntilQuestionFinished);
        dest.writeByte((byte) (testStarted ? 1 : 0));
        dest.writeByte((byte) (testFinished ? 1 : 0));
    }

    @Override
    public void writeExternal(DataOutput out) {
        out.writeInt(type.ordinal());
        out.writeInt(questions.size());
        for (Integer question : questions) {
            out.writeInt(question);
        }
        out.writeInt(questionResults.size());
        for (QuestionResult qr : questionResults) {
            qr.writeExternal(out);
        }
        out.writeInt(questionsListMode.ordinal());
        out.writeInt(currentQuestion);
        out.writeBoolean(isFlaggedReview);
        out.writeLong(timeUntilFinished);
        out.writeBoolean(isTestPaused);
        out.writeInt(topicScores.length);
        for (int score : topicScores) {
            out.writeInt(score);
        }
        out.writeLong(timeUntilQuestionFinished);
        out.writeBoolean(testStarted);
        out.writeBoolean(testFinished);
    }

    @Override
    public void readExternal(DataInput in) {
        type = TestType.values()[in.readInt()];
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            questions.add(in.readInt());
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            QuestionResult qr = new QuestionResult();
            qr.readExternal(in);
            questionResults.add(qr);
        }
        questionsListMode = QuestionsListMode.values()[in.readInt()];
        currentQuestion = in.readInt();
        isFlaggedReview = in.readBoolean();
        timeUntilFinished = in.readLong();
        isTestPaused = in.readBoolean();
        topicScores = new int[in.readInt()];
        for (int i = 0; i < topicScores.length; i++) {
            topicScores[i] = in.readInt();
        }
        timeUntilQuestionFinished = in.readLong();
        testStarted = in.readBoolean();
        testFinished = in.readBoolean();
    }

    @Override
    public Test deepClone() {
        Test test = new Test();

        test.type = type;
        test.questions.addAll(questions);
        // Each QuestionResult is cloned, so the two tests' results are independent.
        for (QuestionResult questionResult : questionResults) {
            test.questionResults.add(questionResult.deepClone());
        }
        test.questionsListMode = questionsListMode;
        test.currentQuestion = currentQuestion;
        test.isFlaggedReview = isFlaggedReview;
        test.timeUntilFinished = timeUntilFinished;
        test.isTestPaused = isTestPaused;
        // Allocates a new array and copies the scores, so changes to one test's topic scores do
        // not reach the other.
        test.topicScores = new int[topicScores.length];
        System.arraycopy(topicScores, 0, test.topicScores, 0, topicScores.length);
        test.timeUntilQuestionFinished = timeUntilQuestionFinished;
        test.testStarted = testStarted;
        test.testFinished = testFinished;

        return test;
    }
}
