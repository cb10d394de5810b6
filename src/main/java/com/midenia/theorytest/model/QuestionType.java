package com.midenia.theorytest.model;

/**
 * Kind of question, read by Gson from the "type" field of questions.json.
 */
public enum QuestionType {
    Normal,
    YesNo,
    EnterValue
}
