/*
 * Composable content lambda that draws one of three row layouts from a stored label, click handler
 * and flag word. Compose supplies the Composer and change mask on each call.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenPairAction implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final int flags;

    public ScreenPairAction(String text, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument must be a non-null Integer, because unboxing null here throws before
        // any row is drawn.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                return EngageUiKt.engageActionRow(this.text, this.onClick, this.flags, composer, intValue);
            case 1:
                return U2VideoListsKt.labeledButtonRow(this.text, this.onClick, this.flags, composer, intValue);
            // Any variant other than 0 or 1 falls through to the link row, so a stray value draws
            // a link instead of failing.
            default:
                return U2VideoListsKt.labeledLinkRow(this.text, this.onClick, this.flags, composer, intValue);
        }
    }
}
