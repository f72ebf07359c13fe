/*
 * Lists the feed sort orders, each carrying a display label equal to its constant name, with the
 * entries collection built once from values() when the enum loads.
 */
package com.dranevia.social.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Sort {
    Hot("Hot"),
    New("New"),
    Top("Top"),
    Rising("Rising"),
    Controversial("Controversial");

    private static final EnumEntries $ENTRIES;
    private final String label;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private Sort(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
