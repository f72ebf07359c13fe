/*
 * Captures a byte array, two flags, a P5.a_2 and an int, and on invoke forwards them in that
 * order. The first invoke argument, cast to Q0.m_2, and the second, unboxed to an int, follow
 * them. Kind 0 calls recomposeSnapPhoto, and any other kind calls recomposeSnapPhotoLayer.
 */
package com.dranevia.social.ui.chats;

/**
 * Two-argument callback that forwards captured snap bytes to the snap viewer function selected by {@code kind}.
 */
public final class SnapViewerBytesLambda implements P5.e_2 {
    /**
     * The array reference is stored as given, so later changes the caller makes to it are seen by
     * every later invoke.
     */
    public final byte[] bytes;
    public final boolean flagA;
    public final boolean flagB;
    public final P5.a_2 action;
    public final int intArg;
    public final int kind;

    public SnapViewerBytesLambda(byte[] bytes, boolean flagA, boolean flagB, P5.a_2 action, int intArg, int kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.flagA = flagA;
        this.flagB = flagB;
        this.action = action;
        this.intArg = intArg;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any kind other than 0, negatives included, selects the layer call.
        switch (this.kind) {    
        case 0:
            return SnapViewerKt.recomposeSnapPhoto(
                this.bytes,
                this.flagA,
                this.flagB,
                this.action,
                this.intArg,
                ((Q0.m_2) composer),
                ((Integer) changed).intValue()
            );
        default:
            return SnapViewerKt.recomposeSnapPhotoLayer(
                this.bytes,
                this.flagA,
                this.flagB,
                this.action,
                this.intArg,
                ((Q0.m_2) composer),
                ((Integer) changed).intValue()
            );
        }
    }
}
