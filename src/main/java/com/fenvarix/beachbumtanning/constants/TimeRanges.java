/*
 * Lists the time-of-day choices, each pairing a display title with a key. Keys are start and end
 * hours in 24-hour form that match the titles; for example, Afternoon, 12pm to 5pm, has the key
 * "12-17". fromTitle maps a displayed title back to its constant.
 */
package com.fenvarix.beachbumtanning.constants;

import org.apache.commons.lang3.builder.ToStringBuilder;

public enum TimeRanges {
    ANY_TIME("Any Time", "0-0"),
    MORNING("Morning (Before 12pm)", "0-12"),
    AFTERNOON("Afternoon (12pm to 5pm)", "12-17"),
    EVENING("Evening (After 5pm)", "17-0"),
    CUSTOM("Pick A Time Range", "-1");

    private final String title;
    private final String key;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    TimeRanges(String title, String key) {
        this.title = title;
        this.key = key;
    }

    /**
     * Requires an exact, case-sensitive match of the full title, parenthesised part included. An
     * unknown or null title returns null.
     */
    public static TimeRanges fromTitle(String title) {
        for (TimeRanges timeRanges : values()) {
            if (timeRanges.getTitle().equals(title)) {
                return timeRanges;
            }
        }

        return null;
    }

    /**
     * Enum's default name output is replaced here, so name() is needed to get "MORNING".
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("title", title)
                .append("key", key)
                .toString();
    }
}
