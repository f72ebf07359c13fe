/*
 * Names the auth screen's three forms. getEntries hands back one EnumEntries built once from
 * values().
 */
package com.dranevia.social.ui.auth;

import kotlin.enums.EnumEntries;

/** Which form the auth screen is currently showing. */
enum Mode {
    SignIn,
    Create,
    Reset;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
