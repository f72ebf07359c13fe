/*
 * Holds recording controls: a W.E_2 handle and a start callback in plain fields, plus recording
 * and elapsedMs kept in Q0 state holders that the getters and setters read and write.
 */
package com.dranevia.social.ui.engage;

final class RecCtl {
    private W.E_2 rec;
    /**
     * recording starts as false and elapsedMs starts at 0.
     */
    private final Q0.b0_2 recording$delegate = Q0.d_2.R(Boolean.FALSE, Q0.S_2.h0);
    private final Q0.Z_2 elapsedMs$delegate = Q0.d_2.P(0L);
    private P5.a_2 start;

    public final long getElapsedMs() {
        return ((Q0.h0_2)this.elapsedMs$delegate).k();
    }

    public final W.E_2 getRec() {
        return this.rec;
    }

    public final boolean getRecording() {
        return ((Boolean)this.recording$delegate.getValue()).booleanValue();
    }

    public final P5.a_2 getStart() {
        return this.start;
    }

    public final void setElapsedMs(long v) {
        ((Q0.h0_2)this.elapsedMs$delegate).l(v);
    }

    public final void setRec(W.E_2 rec) {
        this.rec = rec;
    }

    public final void setRecording(boolean z) {
        this.recording$delegate.setValue(Boolean.valueOf(z));
    }

    public final void setStart(P5.a_2 start) {
        this.start = start;
    }

    /**
     * stop only calls close() on rec and does nothing when rec is null. It leaves rec assigned and
     * changes neither recording nor elapsedMs.
     */
    public final void stop() {
        W.E_2 rec = this.rec;
        if(rec != null) {
            rec.close();
        }
    }
}
