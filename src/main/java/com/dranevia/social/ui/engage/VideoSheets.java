/*
 * Keeps two shared string values, chest and current, in static holders reached through the single
 * INSTANCE. Setters write into the holder and getters read it back, so every caller sees the
 * latest value.
 */
package com.dranevia.social.ui.engage;

public final class VideoSheets {
    public static final VideoSheets INSTANCE = new VideoSheets();
    /**
     * Both holders start with null, so the getters return null until the matching setter has run.
     */
    private static final Q0.b0_2 chestState = Q0.d_2.R(null, Q0.S_2.h0);

    private static final Q0.b0_2 currentState = Q0.d_2.R(null, Q0.S_2.h0);

    private VideoSheets() {}

    public final String getChest() {
        return (String) chestState.getValue();
    }

    public final String getCurrent() {
        return (String) currentState.getValue();
    }

    public final void setChest(String str) {
        chestState.setValue(str);
    }

    public final void setCurrent(String str) {
        currentState.setValue(str);
    }
}
