/*
 * Composable content lambda that draws a two-text row. It passes the title, subtitle and two flag
 * words, together with the Composer and change mask, to one of two row functions.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EngageRowAction implements Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final int flags;
    /**
     * Passed to both row functions as a separate argument after flags.
     */
    public final int defaultFlags;

    public EngageRowAction(String title, String subtitle, int flags, int defaultFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The test is inverted: variant 0 draws labelValueRow and any non-zero value draws
        // titleSubtitleRow.
        return this.variant != 0 ? EngageUiKt.titleSubtitleRow(this.title, this.subtitle, this.flags, this.defaultFlags, composer, intValue) : EngageUiKt.labelValueRow(this.title, this.subtitle, this.flags, this.defaultFlags, composer, intValue);
    }
}
