/*
 * Lists the two account identifiers, Email and Username, with their EnumEntries cached once from
 * values().
 */
package com.dranevia.social.ui.auth;

import I5.EnumEntries;

/** Which account identifier is used. */
enum Method {
    Email,
    Username;

    private static final EnumEntries ENTRIES = H.p_2.h(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
