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
    private static final androidx.compose.runtime.MutableState<String> chestState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    private static final androidx.compose.runtime.MutableState<String> currentState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    private VideoSheets() {}

    public final String getChest() {
        return chestState.getValue();
    }

    public final String getCurrent() {
        return currentState.getValue();
    }

    public final void setChest(String chest) {
        chestState.setValue(chest);
    }

    public final void setCurrent(String current) {
        currentState.setValue(current);
    }
}
