/*
 * Holds recording controls: the running Recording and a start callback in plain fields, plus
 * recording and elapsedMs kept in Compose state holders that the getters and setters read and write.
 */
package com.dranevia.social.ui.engage;

import androidx.camera.video.Recording;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecCtl {
    private Recording rec;
    /**
     * recording starts as false and elapsedMs starts at 0.
     */
    private final MutableState<Boolean> recording$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableLongState elapsedMs$delegate = SnapshotLongStateKt.mutableLongStateOf(0L);
    private Function0<Unit> start;

    public final long getElapsedMs() {
        return this.elapsedMs$delegate.getLongValue();
    }

    public final Recording getRec() {
        return this.rec;
    }

    public final boolean getRecording() {
        return this.recording$delegate.getValue().booleanValue();
    }

    public final Function0<Unit> getStart() {
        return this.start;
    }

    public final void setElapsedMs(long v) {
        this.elapsedMs$delegate.setLongValue(v);
    }

    public final void setRec(Recording rec) {
        this.rec = rec;
    }

    public final void setRecording(boolean value) {
        this.recording$delegate.setValue(Boolean.valueOf(value));
    }

    public final void setStart(Function0<Unit> start) {
        this.start = start;
    }

    /**
     * stop only calls close() on rec and does nothing when rec is null. It leaves rec assigned and
     * changes neither recording nor elapsedMs.
     */
    public final void stop() {
        Recording rec = this.rec;
        if(rec != null) {
            rec.close();
        }
    }
}
