/*
 * Three preview choices, each storing a label string equal to its constant name. $ENTRIES is built
 * once from values() and returned by getEntries.
 */
package com.dranevia.social.ui.appearance;

import kotlin.enums.EnumEntries;

public enum PreviewMode {
    Now("Now"),
    Light("Light"),
    Dark("Dark");

    private static final EnumEntries<PreviewMode> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    PreviewMode(String label) {
        this.label = label;
    }

    public static EnumEntries<PreviewMode> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
