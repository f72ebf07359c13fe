/*
 * Declares four constants in the order Later, Soon, Now, Ended; getEntries returns one object
 * built once from values() when the class loads.
 */
package com.dranevia.social.ui.landfall;

public enum Phase {
    Later,

    Soon,

    Now,

    Ended;

    private static final I5.a_2 $ENTRIES = H.p_2.h(values());

    public static I5.a_2 getEntries() {
        return $ENTRIES;
    }
}
