/*
 * Replays a frame call. It keeps the GlassFrame and the original flag word, and invoke forwards
 * them with the new composer and flags to SeaGlassKt.restartFrame for variant 0 or
 * restartFrameVariant otherwise.
 */
package com.dranevia.social.ui.u4;

public final class GlassFrameContent implements P5.e_2 {
    public final int variant;
    public final GlassFrame frame;
    /**
     * The original call's flag word, forwarded unchanged beside the flags given to invoke.
     */
    public final int changed;

    public GlassFrameContent(GlassFrame frame, int changed, int variant) {
        this.variant = variant;
        this.frame = frame;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int variant = this.variant;
        Q0.m_2 composer = (Q0.m_2) composerObject;
        // Requires a non-null Integer; null throws NullPointerException.
        int flags = (Integer) flagsObject;
        switch (variant) {
            case 0:
                return SeaGlassKt.restartFrame(frame, changed, composer, flags);
            default:
                return SeaGlassKt.restartFrameVariant(frame, changed, composer, flags);
        }
    }
}
