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

    private static final I5.a_2 entries = H.p_2.h(values());

    GlassRole() {
    }

    public static I5.a_2 getEntries() {
        return entries;
    }
}
