/*
 * Names the sign-up wizard's two steps, About then Interests, with entries cached once from
 * values().
 */
package com.dranevia.social.ui.auth;

import kotlin.enums.EnumEntries;

/** The sign-up wizard's two steps. */
enum Step {
    About,
    Interests;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
