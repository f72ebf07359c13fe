/*
 * Names the sign-up wizard's two steps, About then Interests, with entries cached once from
 * values().
 */
package com.dranevia.social.ui.auth;

import I5.EnumEntries;

/** The sign-up wizard's two steps. */
enum Step {
    About,
    Interests;

    private static final EnumEntries ENTRIES = H.p_2.h(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
