/*
 * Describes one theory question loaded from JSON through Gson, with its text, picture, hint,
 * answer list, points, type and category. Test.create looks questions up through QuestionsSource,
 * reads each one's identifier and answer count, and reads isOrdered to decide whether the answers
 * may be shuffled. The id fields can be reassigned after loading through their setters.
 */
package com.midenia.theorytest.model;

import com.midenia.theorytest.utils.AndroidUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    /* the global number of the question */
    private int globalId;

    /* the topic number that question belongs to */
    @SerializedName("topicId")
    private int topicId;

    /* the local number of the question */
    private int id;

    /**
     * When true, Test.create leaves this question's answers unshuffled, so they keep their stored
     * order on screen.
     */
    @SerializedName("isOrdered")
    private boolean isOrdered;

    @SerializedName("text")
    private String text;

    @SerializedName("picture")
    private String picture;

    @SerializedName("numberOfCorrectAnswers")
    private int numberOfCorrectAnswers;

    @SerializedName("hint")
    private String hint;

    @SerializedName("answers")
    private List<Answer> answers;

    /**
     * Carries no serialized name; it is set only through setPreviouslyResult.
     */
    private int previouslyResults;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("points")
    private int points;

    @SerializedName("type")
    private QuestionType questionType;

    @SerializedName("category")
    private int category;

    /**
     * Assigns every field except isOrdered, previouslyResults and category, which keep their Java
     * defaults (false, 0, 0) when built this way.
     */
    public Question(
            int globalId,
            int topicId,
            int id,
            String text,
            String picture,
            int numberOfCorrectAnswers,
            String hint,
            List<Answer> answers,
            String identifier,
            int points,
            QuestionType questionType) {
        this.globalId = globalId;
        this.topicId = topicId;
        this.id = id;
        this.text = text;
        this.picture = picture;
        this.numberOfCorrectAnswers = numberOfCorrectAnswers;
        this.hint = hint;
        this.answers = answers;
        this.identifier = identifier;
        this.points = points;
        this.questionType = questionType;
    }

    public int getGlobalId() {
        return globalId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Passes the stored name through AndroidUtils.formatPictureName; use getNonFormatPicture for
     * the raw value.
     */
    public String getPicture() {
        return AndroidUtils.formatPictureName(picture);
    }

    public String getNonFormatPicture() {
        return picture;
    }

    public int getNumberOfCorrectAnswers() {
        return numberOfCorrectAnswers;
    }

    public String getHint() {
        return hint;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setPreviouslyResult(int previouslyResult) {
        this.previouslyResults = previouslyResult;
    }

    public int getPreviouslyResult() {
        return previouslyResults;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Falls back to Normal when no type was set, for example when the JSON has no "type" key, so
     * callers never get null.
     */
    public QuestionType getQuestionType() {
        if (questionType != null) {
            return questionType;
        }
        return QuestionType.Normal;
    }

    /**
     * The three id setters let a question be renumbered after it is built or loaded.
     */
    public void setGlobalId(int id) {
        globalId = id;
    }

    public void setTopicId(int id) {
        topicId = id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    public int getCategory() {
        return category;
    }
}
