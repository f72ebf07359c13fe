/*
 * Binds a Q0.X_2 state to a media-viewer handler. Kind 0 sets the drag offset from a Float
 * argument, and any other kind applies a scale layer from a j1.G_2 argument.
 */
package com.dranevia.social.ui.home;

public final class ZoomStateAction implements P5.c_2 {
    public final int kind;
    public final Q0.X_2 state;

    public ZoomStateAction(Q0.X_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // Unboxing throws NullPointerException if the argument is null.
                    float dy = (Float) obj;
                    return LibraryKt$MediaViewerScreen$1$2.setDragY(this.state, dy);
                }
            default:
                return LibraryKt.applyScaleLayer(this.state, (j1.G_2) obj);
        }
    }
}
