package com.midenia.theorytest.coachmode;

/**
 * Coach mode level: FIRST asks the questions never answered correctly, SECOND those not yet
 * answered correctly twice in a row, THIRD all. Kept in the preferences by ordinal.
 */
public enum Level {
    FIRST,
    SECOND,
    THIRD;

    public static Level fromInt(int ordinal) {
        return values()[ordinal];
    }
}
