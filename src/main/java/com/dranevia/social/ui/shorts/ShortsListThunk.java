/*
 * Keeps one untyped payload whose type depends on kind: a P5.a_2 for page visibility, or a List
 * for counting shorts.
 */
package com.dranevia.social.ui.shorts;

import java.util.List;

/**
 * Shorts callback over one captured value; {@code kind} selects which one runs.
 */
public final class ShortsListThunk implements P5.a_2 {
    public final int kind;
    public final Object payload;
    public ShortsListThunk(int kind, Object payload) { this.kind = kind; this.payload = payload; }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt.onPageVisible((P5.a_2) payload);
            // Every kind but 0 casts payload to List.
            default: return ShortsScreensKt.countShorts((List) payload);
        }
    }
}
