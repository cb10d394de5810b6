package com.midenia.theorytest.model;

/**
 * Which questions of a test are listed. Stored by ordinal in Test: keep the order.
 */
public enum QuestionsListMode {
    All,
    Unattempted,
    Flagged,
    Correct,
    Wrong
}
