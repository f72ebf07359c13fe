/*
 * Lists the two account identifiers, Email and Username, with their EnumEntries cached once from
 * values().
 */
package com.dranevia.social.ui.auth;

import kotlin.enums.EnumEntries;

/** Which account identifier is used. */
enum Method {
    Email,
    Username;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
