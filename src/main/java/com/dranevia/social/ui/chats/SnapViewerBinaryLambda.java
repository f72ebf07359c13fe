/*
 * Captures two strings, two int sizes and two flags, and on each invoke passes them, followed by
 * the first invoke argument cast to Q0.m_2 and the second unboxed to an int, to
 * SnapViewerKt.recomposeSnapViewerScreen.
 */
package com.dranevia.social.ui.chats;

/**
 * Two-argument callback that forwards its captured values to the snap viewer screen.
 */
public final class SnapViewerBinaryLambda implements P5.e_2 {
    public final String label;
    public final String subtitle;
    public final int flagA;
    public final boolean flagB;
    public final int widthArg;
    public final int heightArg;
    /**
     * The parameter order differs from the call order: the first int becomes flagA, and the fourth
     * and fifth parameters become label and subtitle.
     */
    public SnapViewerBinaryLambda(int flagA, int widthArg, int heightArg, String label, String subtitle, boolean flagB) {
        this.label = label;
        this.subtitle = subtitle;
        this.flagA = flagA;
        this.flagB = flagB;
        this.widthArg = widthArg;
        this.heightArg = heightArg;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A null changed fails on unboxing before the target runs.
        return SnapViewerKt.recomposeSnapViewerScreen(
                label,
                subtitle,
                flagA,
                flagB, 
                widthArg,
                heightArg,
                ((Q0.m_2) composer), ((Integer) changed).intValue()
        );
    }
}
