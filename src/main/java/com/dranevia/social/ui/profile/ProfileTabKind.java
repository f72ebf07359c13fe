/*
 * Enumerates the profile tabs in declaration order, each with its display label. Only Ask differs
 * from its constant name, showing "Ask Me".
 */
package com.dranevia.social.ui.profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ProfileTabKind {
    Posts("Posts"),
    Shorts("Shorts"),
    Bulletins("Bulletins"),
    Replies("Replies"),
    Pools("Pools"),
    Ask("Ask Me"),
    Saved("Saved");

    private final String label;

    /**
     * Built once from values() into a static final field, so getEntries() returns the same
     * instance, in declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ProfileTabKind(String label) {
        this.label = label;
    }

    public static EnumEntries<ProfileTabKind> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
