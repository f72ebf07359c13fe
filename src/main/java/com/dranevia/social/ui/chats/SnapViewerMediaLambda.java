/*
 * Captures a byte array, an int, a flag, a P5.a_2 and a second int, and on invoke forwards them in
 * that order. The first invoke argument, cast to Q0.m_2, and the second, unboxed to an int, follow
 * them. Kind 0 calls recomposeSnapMedia, and any other kind calls recomposeSnapMediaLayer.
 */
package com.dranevia.social.ui.chats;

/**
 * Two-argument callback that forwards captured snap bytes to the snap viewer function selected by {@code kind}.
 */
public final class SnapViewerMediaLambda implements P5.e_2 {
    /**
     * The array is stored as given, so later changes to it are visible here.
     */
    public final byte[] bytes;
    public final int intArg;
    public final boolean flag;
    public final P5.a_2 action;
    public final int intArg2;
    public final int kind;

    /**
     * There are two int parameters: the one after bytes becomes intArg and the one after action
     * becomes intArg2. Swapping them at a call site still compiles but changes what the targets
     * receive.
     */
    public SnapViewerMediaLambda(byte[] bytes, int intArg, boolean flag, P5.a_2 action, int intArg2, int kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.intArg = intArg;
        this.flag = flag;
        this.action = action;
        this.intArg2 = intArg2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {    
        case 0:
            return SnapViewerKt.recomposeSnapMedia(
                this.bytes,
                this.intArg,
                this.flag,
                this.action,
                this.intArg2,
                ((Q0.m_2) composer),
                ((Integer) changed).intValue()
            );
        default:
            return SnapViewerKt.recomposeSnapMediaLayer(
                this.bytes,
                this.intArg,
                this.flag,
                this.action,
                this.intArg2,
                ((Q0.m_2) composer),
                ((Integer) changed).intValue()
            );
        }
    }
}
