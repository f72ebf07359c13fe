/*
 * Names the auth screen's three forms. getEntries hands back one EnumEntries built once from
 * values().
 */
package com.dranevia.social.ui.auth;

import I5.EnumEntries;

/** Which form the auth screen is currently showing. */
enum Mode {
    SignIn,
    Create,
    Reset;

    private static final EnumEntries ENTRIES = H.p_2.h(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
