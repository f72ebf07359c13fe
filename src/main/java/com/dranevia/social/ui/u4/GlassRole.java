/*
 * Lists the five roles a glass surface can take; entries wraps values() once at class load.
 */
package com.dranevia.social.ui.u4;

public enum GlassRole {
    Bar,
    Dialog,
    Sheet,
    Menu,
    Button;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    GlassRole() {
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
