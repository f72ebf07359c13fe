/*
 * Binds a Q0.X_2 state and a mutable state to a zoomable image. Kind 0 toggles zoom on a tap
 * event, and any other kind applies the zoom to a j1.G_2 layer scope. Both branches pass the two
 * states first and the argument last.
 */
package com.dranevia.social.ui.home;

import Q0.b0_2;

public final class ZoomableHandler implements P5.c_2 {
    public final int kind;
    public final Q0.X_2 state;
    public final b0_2 scope;

    /**
     * The parameters come as state, mutable state, kind.
     */
    public ZoomableHandler(Q0.X_2 state, b0_2 mutableState, int i) {
        this.kind = i;
        this.state = state;
        this.scope = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    i1.c_2 tapEvent = (i1.c_2) obj;
                    return LibraryKt$ZoomableImage$1$1.toggleZoom(this.state, this.scope, tapEvent);
                }
            default:
                {
                    j1.G_2 fieldEvent = (j1.G_2) obj;
                    return LibraryKt.applyZoomLayer(this.state, this.scope, fieldEvent);
                }
        }
    }
}
