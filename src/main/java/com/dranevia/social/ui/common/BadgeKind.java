/*
 * Lists the fixed account badge types, each pairing a display title with a longer explanation. It
 * exposes them in declaration order through an entries object built once from values() when the
 * enum loads.
 */
package com.dranevia.social.ui.common;

import kotlin.enums.EnumEntries;

public enum BadgeKind {
    Owner("Owner", "The founder of Sonar and Ripple. Only one account in the world has this badge."),
    Verified("Verified", "This account was confirmed to be the real person it says it is."),
    Creator("Verified Creator", "A verified creator who posts regularly on Ripple."),
    Brand("Brand", "A verified business or brand."),
    Org("Organization", "A verified organization."),
    Dev("Certified Developer", "Given by Ripple's owner to people who help build Ripple. Nobody can apply for it.");

    /**
     * Built a single time, so getEntries() returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String explain;
    private final String title;

    BadgeKind(String title, String explain) {
        this.title = title;
        this.explain = explain;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getExplain() {
        return this.explain;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
