/*
 * Holds a selector and one captured b0_2 value. When invoked with no arguments, it forwards that
 * value to one of seven static handlers and returns whatever the handler returns. The selector is
 * fixed at construction, so each instance always calls the same handler.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

// Runs one of several no-argument callbacks on a captured state; kind selects which.
public final class ScreenActionRouter implements P5.a_2 {
    /**
     * Selects the handler: 0 through 5 each have their own case, and any other value, including
     * negative ones, falls to the default branch.
     */
    public final int kind;
    public final b0_2 first;

    public ScreenActionRouter(int kind, b0_2 first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        b0_2 state = this.first;
        switch (kind) {
            case 0:
                return DestinationsKt$DestinationsSheet$2.updateSheetState(state);
            case 1:
                return DestinationsKt$DestinationsSheet$2$1$17.invoke$lambda$10$lambda$9$lambda$8(state);
            case 2:
                return StoryViewerKt$StoryViewerScreen$5$3$1.invoke$lambda$2$lambda$1(state);
            case 3:
                return CameraKt.CameraScreenDeferredEffects$lambda$23$lambda$22(state);
            case 4:
                return CreateScreensKt.DiscardDraftDialog$lambda$11$lambda$10(state);
            case 5:
                return CreateScreensKt.CreateEntryScreen$lambda$6$lambda$5(state);
            default:
                return StoryViewerKt.StoryViewerScreen$lambda$31$lambda$30(state);
        }
    }
}
