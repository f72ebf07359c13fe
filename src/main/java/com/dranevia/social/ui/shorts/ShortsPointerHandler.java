/*
 * Holds one payload whose type depends on kind and, given one argument, runs the pool disposal
 * effect, a double-tap action or a page-key lookup.
 */
package com.dranevia.social.ui.shorts;

import java.util.List;

/**
 * One-argument shorts callback over one captured value; {@code kind} selects which one runs.
 */
public final class ShortsPointerHandler implements P5.c_2 {
    public final Object payload;
    public final int kind;
    public ShortsPointerHandler(int kind, Object payload) { this.kind = kind; this.payload = payload; }
    @Override public Object invoke(Object p1) {
        switch (kind) {
            case 0: return ShortsScreensKt.poolDisposeEffect((PlayerPool) payload, (Q0.G_2) p1);
            case 1: return ShortsScreensKt$pointerTaps$1.runDoubleTapAction((P5.c_2) payload, (i1.c_2) p1);
            // Argument order flips here: the incoming Integer comes first and the captured List
            // second.
            default: return ShortsScreensKt.pageKey((Integer) p1, (List) payload);
        }
    }
}
