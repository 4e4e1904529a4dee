/*
 * Lists the date-range choices, each pairing a display title with a key string. fromTitle maps a
 * title shown to the user back to its constant.
 */
package com.fenvarix.beachbumtanning.constants;

import org.apache.commons.lang3.builder.ToStringBuilder;

public enum DateRanges {
    TODAY("Today", "Today"),
    TOMORROW("Tomorrow", "Tomorrow"),
    THIS_WEEK("This Week", "Week"),
    FIRST_AVAILABLE("First Available", "FirstAvailable"),
    CUSTOM("Pick A Date Range", "-1");

    private final String title;
    private final String key;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    DateRanges(String title, String key) {
        this.title = title;
        this.key = key;
    }

    /**
     * Scans the constants in order, matching the title exactly and case-sensitively. An unknown
     * title or a null title returns null, so callers must check for null.
     */
    public static DateRanges fromTitle(String title) {
        for (DateRanges dateRanges : values()) {
            if (dateRanges.getTitle().equals(title)) {
                return dateRanges;
            }
        }

        return null;
    }

    /**
     * This replaces Enum's default toString, which returns the constant name. Code that needs
     * "TODAY" must call name() instead.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("title", title)
                .append("key", key)
                .toString();
    }
}
