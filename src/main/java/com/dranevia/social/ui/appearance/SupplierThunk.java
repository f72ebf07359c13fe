/*
 * Zero-argument callback that stores two untyped objects and, on invoke, casts them to the types
 * the chosen kind needs before calling one of six functions. These range from preview mode and
 * font or shape picks to setting the default canvas, surprise-me and applying a ready look. All
 * state is fixed at construction, so each invoke repeats the same call.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import P5.c_2;
import Q0.b0_2;
import android.content.Context;
import com.dranevia.social.data.UiFont;

public final class SupplierThunk implements a_2 {

    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U3HubKt.livePreviewMode((PreviewMode) this.first, (b0_2) this.second);
            case 1:
                return U3HubKt$FontChips$1.onPickFont((c_2) this.first, (UiFont) this.second);
            case 2:
                return U3HubKt$ShapeGrid$1.pickShape((c_2) this.first, (ShapePack) this.second);
            case 3:
                return U3HubKt$U3CanvasEditPage$2.setDefaultCanvas((U3Look) this.first, (String) this.second);
            case 4:
                return U3HubKt$U3HubPage$1.surpriseMe((Context) this.first, (b0_2) this.second);
            default:
                // For this branch, first must be a ReadyLook and second a Context. Any kind above
                // 4 or below 0 lands here.
                ReadyLook look = (ReadyLook) this.first;
                Context context = (Context) this.second;

                return U3HubKt$U3LooksPage$1$1.applyReadyLook(look, context);
        }
    }

    /**
     * kind sits between the two objects in the parameter list, unlike the first-then-second order
     * every branch reads.
     */
    public SupplierThunk(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final int kind;

}
