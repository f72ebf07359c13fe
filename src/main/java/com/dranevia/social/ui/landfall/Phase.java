/*
 * Declares four constants in the order Later, Soon, Now, Ended; getEntries returns one object
 * built once from values() when the class loads.
 */
package com.dranevia.social.ui.landfall;

public enum Phase {
    Later,

    Soon,

    Now,

    Ended;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
