/*
 * Binds one Layer so a handler receives it with a per-call argument, which kind 0 casts to Layer
 * and other kinds cast to j1.G_2.
 */
package com.dranevia.social.ui.create;

// Passes the captured layer and one argument to the handler chosen by kind.
public final class LayerActionHandler implements P5.c_2 {
    public final int kind;
    public final Layer layer;

    public LayerActionHandler(Layer layer, int kind) {
        this.kind = kind;
        this.layer = layer;
    }

    @Override
    public final Object invoke( Object layer) {
        switch (this.kind) {
            case 0:
                return EditorKt$LayerView$2$4$1.invoke$lambda$0(this.layer, (Layer) layer);
            default:
                return EditorKt.LayerView$lambda$25(this.layer, (j1.G_2) layer);
        }
    }
}
