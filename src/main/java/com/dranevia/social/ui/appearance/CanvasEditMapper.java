/*
 * Captures a TideCanvas and a string, then applies each incoming value to that canvas through one
 * of seven static setters chosen by index. The argument type depends on the branch: CanvasKind,
 * Float, Boolean, List or U3Look. Whoever builds an instance must pass values that match its
 * index.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CanvasEditMapper implements Function1 {
    public final TideCanvas canvas;
    public final int index;
    public final String text;

    public CanvasEditMapper(TideCanvas tideCanvas, String str, int index) {
        this.index = index;
        this.canvas = tideCanvas;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Declared once, outside the cases, so the two Float branches and the two Boolean branches
        // can each reuse one local.
        boolean booleanValue;
        float f;
        switch (this.index) {
            case 0:
                CanvasKind canvasKind = (CanvasKind) obj;
                return U3HubKt$U3CanvasEditPage$2$3.setKind(this.canvas, this.text, canvasKind);
            case 1:
                // Unboxing a null Float here, or a null Boolean in the Boolean branches, throws
                // NullPointerException before any setter runs.
                f = (Float) obj;
                return U3HubKt$U3CanvasEditPage$2$3.setAngle(this.canvas, this.text, f);
            case 2:
                booleanValue = ((Boolean) obj).booleanValue();
                return U3HubKt$U3CanvasEditPage$2$3.setAnimated(this.canvas, this.text, booleanValue);
            case 3:
                f = (Float) obj;
                return U3HubKt$U3CanvasEditPage$2$3.setFade(this.canvas, this.text, f);
            case 4:
                booleanValue = ((Boolean) obj).booleanValue();
                return U3HubKt$U3CanvasEditPage$2$3.setGrain(this.canvas, this.text, booleanValue);
            case 5:
                List list = (List) obj;
                return U3HubKt$U3CanvasEditPage$2$4.setSeeds(this.canvas, this.text, list);
            // Index 6 and any unlisted index reach putLook.
            default:
                U3Look u3Look = (U3Look) obj;
                return U3HubKt.putLook(this.canvas, this.text, u3Look);
        }
    }
}
