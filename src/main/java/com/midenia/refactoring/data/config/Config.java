/*
 * Groups what a build must answer: its type, purchases and feature switches, then topic access,
 * question, mock test and hazard perception rules, in the order that the section comments mark.
 */
package com.midenia.refactoring.data.config;

import java.util.List;

/**
 * The build's configuration. A Java interface, so Kotlin callers may read both config.foo and
 * config.getFoo().
 */
public interface Config {
    AppType getAppType();

    PurchasesInfo getPurchasesInfo();

    String getSupportMail();

    List<AbTest> getAbTests();

    boolean getSelectCategory();

    boolean getHasUserLogin();

    boolean isRevenuecatPurchaseService();

    boolean isHptRemoteStatistics();

    boolean getHasNewPaymentPage();

    // access
    int getNumberOfTopicsInLite();

    int getNumberOfTopicsInFull();

    boolean getCanUnlockTopicBySharing();

    int getNumberOfTopicsToUnlockBySharing();

    boolean getCanUnlockVideosBySharing();

    int getMaxNumberOfTopicsToUnlockByReferral();

    int getNumberOfCaseStudiesInLite();

    boolean isCaseStudyLockedAsSeparateProduct();

    // questions
    boolean isTrialQuestionsInTopics();

    int numberOfTrialQuestionsInTopics(int topic);

    boolean getAreQuestionsLocalized();

    boolean getCbrRewrittenQuestion();

    boolean getReportProblemButtonInTest();

    // mock test
    long getMockTestTime();

    int getMockTestNumberOfQuestions();

    /**
     * ConfigImpl returns an empty array when no topic has a fixed count in the mock.
     */
    int[] getMockTestNumberOfQuestionsForTopic();

    boolean getHasMinScorePerTopicInMock();

    int[] getMinScorePerTopic();

    /**
     * ConfigImpl derives it from the pass mark over the question count, rounded: 48 of 65 gives
     * 73.8, so 74.
     */
    int getPercentForCorrectMock();

    boolean isScoreForMock();

    int getScoreForCorrectMock();

    boolean isPointedMock();

    int getMockPassMark();

    boolean getMockTestSkipResults();

    boolean getHideHelpInMock();

    boolean getAllowToPauseMock();

    boolean getShowReviewMockHelp();

    boolean getShowPrevAttemptInQuestion();

    // hazard perception
    int getHptPassMark();

    boolean getSendHptMailResult();

    boolean getCountDownBeforeClip();

    long getCountDownTimeBeforeClip();

    boolean getNoReviewBetweenClips();

    boolean getHideHptTestControls();

    boolean isMultipleChoiceTestAfterHpt();
}
