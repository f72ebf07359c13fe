/*
 * Lists the feed sort orders, each carrying a display label equal to its constant name, with the
 * entries collection built once from values() when the enum loads.
 */
package com.dranevia.social.data;

import H.p_2;

import I5.a_2;

public enum Sort {
    Hot("Hot"),
    New("New"),
    Top("Top"),
    Rising("Rising"),
    Controversial("Controversial");

    private static final a_2 $ENTRIES;
    private final String label;

    static {
        a_2 h = p_2.h(values());
        $ENTRIES = h;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private Sort(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
