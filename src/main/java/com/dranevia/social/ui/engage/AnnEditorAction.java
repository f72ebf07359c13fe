/*
 * Callback holding one editor field, which it passes to one of two clearing handlers.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;

public final class AnnEditorAction implements Function0 {
    public final int variant;
    public final Q0.Z_2 editorField;

    public AnnEditorAction(Q0.Z_2 editorField, int variant) {
        this.variant = variant;
        this.editorField = editorField;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Q0.Z_2 editorField = this.editorField;
        switch (i) {
            case 0:
                return U2SiteKt$AnnEditor$4$1$7.clearStart(editorField);
            default:
                // Every non-zero variant clears the end time, so only 0 reaches clearStart.
                return U2SiteKt$AnnEditor$4$1$8.clearEndTime(editorField);
        }
    }
}
