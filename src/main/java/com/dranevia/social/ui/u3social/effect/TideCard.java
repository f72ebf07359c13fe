/*
 * Sets the fixed order of ten cards from Intro to Outro. $ENTRIES is computed once from values()
 * when the enum loads, so every call to getEntries returns the same object.
 */
package com.dranevia.social.ui.u3social.effect;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

enum TideCard {
    Intro,
    Got,
    Followers,
    Made,
    TopPost,
    TopShort,
    Time,
    Fans,
    Tags,
    Outro;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
