/*
 * Captures a P5.a_2 and an int, and on invoke passes them, with the first argument cast to Q0.m_2
 * and the second unboxed to an int, to recomposeSnapActionRow for kind 0 or recomposeSnapActionBar
 * for any other kind.
 */
package com.dranevia.social.ui.chats;

/**
 * Two-argument callback that forwards its captured values to the snap viewer function selected by {@code kind}.
 */
public final class SnapViewerPairLambda implements P5.e_2 {
    public final P5.a_2 stateHolder;
    public final int intArg;
    public final int kind;

    /**
     * kind is the second parameter and the callback the last, unlike the field order.
     */
    public SnapViewerPairLambda(int intArg, int kind, P5.a_2 stateHolder) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.intArg = intArg;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
          case 0:
            return SnapViewerKt.recomposeSnapActionRow(
                this.stateHolder,
                this.intArg,
                (Q0.m_2) composer,
                ((Integer) changed).intValue()
            );
          // Both targets take the same four arguments, so only kind tells them apart.
          default:
            return SnapViewerKt.recomposeSnapActionBar(
                this.stateHolder,
                this.intArg,
                (Q0.m_2) composer,
                ((Integer) changed).intValue()
            );
        }
    }
}
