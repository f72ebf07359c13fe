/*
 * Composable lambda that keeps one untyped target object and a flag word. On each composition it
 * casts the target to the type its variant needs and then renders header, destination, loading or
 * row content.
 */
package com.dranevia.social.ui.engage;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRouter implements Function2 {
    public final int variant;
    public final Object target;
    public final int flags;

    /**
     * The parameter order differs from the field order: flags comes first and the target comes
     * last.
     */
    public ComposableRouter(int flags, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        // The target is stored as Object, so its type is checked only by the cast in the chosen
        // branch. A mismatch throws ClassCastException during composition.
        Object target = this.target;
        int flags = this.flags;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                return U2SiteKt.rerenderPostHeader((DiscPost) target, flags, composer, intValue);
            case 1:
                return U2VideoKt.renderDeepDiveDestination((Function0) target, flags, composer, intValue);
            case 2:
                return U2VideoListsKt.loadingContent((t0.j0_2) target, flags, composer, intValue);
            // Serves variant 3 and any other unmatched value.
            default:
                return U2VideoListsKt.currentRowAt((CurrentInfo) target, flags, composer, intValue);
        }
    }
}
