/*
 * Names the sections as constants, each pairing a lowercase id string with a readable label;
 * getEntries returns all of them in declaration order.
 */
package com.dranevia.social.ui.owner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The enum is package-private, so only code in this package can name these sections.
 */
enum Sec {
    Dashboard("dashboard", "Dashboard"),
    Users("users", "Users"),
    Devs("developers", "Developer access"),
    Beta("beta", "Beta features"),
    Content("content", "Content"),
    App("app", "App settings"),
    Moderation("moderation", "Moderation"),
    Verify("verification", "Verification"),
    Audit("audit", "Audit log"),
    Push("push", "Push to all"),
    Ownership("ownership", "Ownership"),
    U2Identity("u2identity", "Access, banners & flair"),
    U2Dev("u2dev", "Betas & live"),
    U2Engage("u2engage", "Engagement & pings"),
    U2Site("u2site", "Site & discussions"),
    U6Emergency("u6emergency", "Emergency"),
    U6Spam("u6spam", "Spam review"),
    U6Purge("u6purge", "Pending deletions");

    private static final EnumEntries<Sec> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Each constant has a different id, so a match on the id string finds at most one section.
     */
    private final String id;
    /**
     * Display text only; several labels, such as those of the U2 and U6 sections, differ from
     * their constant names.
     */
    private final String label;

    Sec(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
