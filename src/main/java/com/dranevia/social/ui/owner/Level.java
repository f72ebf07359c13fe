/*
 * Four levels, with ordinals running from 0 for None to 3 for Owner; getEntries lists them in that
 * order.
 */
package com.dranevia.social.ui.owner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Level {
    None,
    Mod,
    Admin,
    Owner;

    private static final EnumEntries<Level> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
