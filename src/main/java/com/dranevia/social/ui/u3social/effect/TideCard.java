/*
 * Sets the fixed order of ten cards from Intro to Outro. $ENTRIES is computed once from values()
 * when the enum loads, so every call to getEntries returns the same object.
 */
package com.dranevia.social.ui.u3social.effect;

import H.p_2;

import I5.a_2;

enum TideCard {
    Intro,
    Got,
    Followers,
    Made,
    TopPost,
    TopShort,
    Time,
    Fans,
    Tags,
    Outro;

    private static final a_2 $ENTRIES = p_2.h(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
