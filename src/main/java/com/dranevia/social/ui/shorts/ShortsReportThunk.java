/*
 * Keeps two untyped values and a kind, casting them for picking a report reason, opening a
 * community from the menu, or binding the short's lifecycle.
 */
package com.dranevia.social.ui.shorts;

import android.content.Context;

import com.dranevia.social.data.Post;

/**
 * Shorts callback over two captured values; {@code kind} selects which one runs.
 */
public final class ShortsReportThunk implements P5.a_2 {
    public final Object first, second;
    public final int kind;
    /**
     * Kind sits between the two values in the parameter list, so callers must keep that position.
     */
    public ShortsReportThunk(Object first, int kind, Object second) {
        this.first = first; this.kind = kind; this.second = second;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ShortsScreensKt$ReportDialog$2.pickReason((P5.c_2) first, (String) second);
            case 1: return ShortsScreensKt$ShortPage$6$4$8$3.openCommunityFromMenu((Post) first, (Q0.b0_2) second);
            // Kind 2 and any unlisted kind expect a Context in first and a Q0.b0_2 in second.
            default: return ShortsScreensKt.bindShortLifecycle((Context) first, (Q0.b0_2) second);
        }
    }
}
