/*
 * Adapts a one-argument callback: the incoming argument is cast to the type the chosen handler
 * expects and passed along with two captured values. The required types of first and second depend
 * on kind. A mismatched pairing therefore fails with ClassCastException only when invoke runs, not
 * at construction.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

import android.content.Context;
import android.net.Uri;

// Passes one argument plus two captured values to the handler chosen by kind.
public final class ValueActionRouter implements P5.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Parameter order differs from field order because kind is the middle argument, so new
     * ValueActionRouter(a, 3, b) stores kind 3 with first a and second b.
     */
    public ValueActionRouter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                {
                    // Unboxing throws NullPointerException if the argument is null.
                    boolean checked = (Boolean) value;
                    SnapTarget target = (SnapTarget) this.second;
                    return DestinationsKt$DestinationsSheet$2$1$17.onSnapTargetChecked((a1.u_2) this.first, target, checked);
                }
            case 1:
                {
                    i1.c_2 event = (i1.c_2) value;
                    return EditorKt$LayerView$2$4$1.invoke$lambda$1((EditorState) this.first, (Layer) this.second, event);
                }
            case 2:
                {
                    i1.c_2 event = (i1.c_2) value;
                    return EditorKt$LayerView$2$4$1.invoke$lambda$5((P5.c_2) this.first, (P5.a_2) this.second, event);
                }
            case 3:
                {
                    Uri uri = (Uri) value;
                    return CameraKt.CameraScreen$lambda$14((Context) this.first, (P5.c_2) this.second, uri);
                }
            // Every kind other than 0 to 3 lands here and expects a TextLayer argument.
            default:
                {
                    TextLayer layer = (TextLayer) value;
                    return EditorKt.EditorScreen$lambda$8$lambda$3((EditorState) this.first, (b0_2) this.second, layer);
                }
        }
    }
}
