/*
 * Lists time windows, each with a display label and a length in hours, plus an entries collection
 * built once from values() when the enum loads.
 */
package com.dranevia.social.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TopWindow {
    Hour("Hour", 1),
    Day("Today", 24),
    Week("Week", 168),
    Month("Month", 720),
    All("All time", 0);

    private static final EnumEntries $ENTRIES;
    private final String label;
    /**
     * Each window is a whole number of hours: Day is 24, Week is 7×24 = 168, Month is 30×24 = 720,
     * and All carries 0.
     */
    private final long hours;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private TopWindow(String label, long hours) {
        this.label = label;
        this.hours = hours;
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getHours() {
        return this.hours;
    }
}
