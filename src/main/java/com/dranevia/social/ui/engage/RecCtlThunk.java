/*
 * Defers one of four recording actions on a single captured RecCtl, chosen by kind. Kinds 0 and 1
 * reach the click and release handlers on the same class, and any value above 2 or below 0 reaches
 * the TandemStudio handler.
 */
package com.dranevia.social.ui.engage;

/**
 * No-argument callback that passes the recording control to the handler selected by {@code kind}.
 */
public final class RecCtlThunk implements P5.a_2 {

    public final int kind;
    public final RecCtl ctl;

    public RecCtlThunk(RecCtl ctl, int kind) {
        this.kind = kind;
        this.ctl = ctl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U2SocialRemixKt.onRecordClick(this.ctl);
            case 1:
                return U2SocialRemixKt.onRecordRelease(this.ctl);
            case 2:
                return U2SocialRemixKt$SoundStudio$4.onRecordClick(this.ctl);
            default:
                return U2SocialRemixKt$TandemStudio$4.onRecordClick(this.ctl);
        }
    }
}
