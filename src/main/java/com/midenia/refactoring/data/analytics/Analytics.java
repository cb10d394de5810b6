package com.midenia.refactoring.data.analytics;

/**
 * The app's event log. A Java interface, so Kotlin callers may read both analytics.isEnabled and
 * analytics.isEnabled().
 */
public interface Analytics {
    void logEvent(Event event);

    void enabled(boolean enabled);

    boolean isEnabled();
}
