package com.midenia.theorytest.model;

/**
 * Stored by ordinal in Test's Parcel and Persistable formats: keep the order.
 */
public enum TestType {
    Mock,
    Practice,
    Search
}
