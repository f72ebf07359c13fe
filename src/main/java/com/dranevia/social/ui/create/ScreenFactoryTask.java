/*
 * No-argument supplier whose id alone picks the factory: 0 and 1 call the two CreateScreensKt
 * providers, and every other id calls StoryViewerKt.provideInitial().
 */
package com.dranevia.social.ui.create;

public final class ScreenFactoryTask implements P5.a_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;

    public ScreenFactoryTask(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return CreateScreensKt.provideInitial();
            case 1:
                return CreateScreensKt.provideDefault();
            default:
                return StoryViewerKt.provideInitial();
        }
    }
}
