/*
 * Pairs an inner P5.a_2 with a Q0.X_2 state for the zoomable image's drag gesture. invoke() calls
 * onDragReleased for kind 0 and onDragFinished for any other kind, passing both values.
 */
package com.dranevia.social.ui.home;

public final class NestedAction implements P5.a_2 {
    public final int kind;
    public final P5.a_2 inner;
    public final Q0.X_2 state;

    public NestedAction(P5.a_2 inner, Q0.X_2 state, int i) {
        this.kind = i;
        this.inner = inner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LibraryKt$ZoomableImage$3$1.onDragReleased(this.inner, this.state);
            default:
                return LibraryKt$ZoomableImage$3$1.onDragFinished(this.inner, this.state);
        }
    }
}
