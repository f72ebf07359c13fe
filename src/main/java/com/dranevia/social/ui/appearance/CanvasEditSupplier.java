/*
 * Captures a TideCanvas and a string so a canvas edit can run later without arguments. Index 0
 * calls applyCanvas, index 1 removeLastColour, and any other index keepFirstColour. Each receives
 * the same canvas and string.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function0;

public final class CanvasEditSupplier implements Function0 {
    public final TideCanvas canvas;
    public final int index;
    public final String text;

    public CanvasEditSupplier(TideCanvas tideCanvas, String str, int index) {
        this.index = index;
        this.canvas = tideCanvas;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return U3HubKt$U3CanvasEditPage$2$1.applyCanvas(this.canvas, this.text);
            case 1:
                return U3HubKt$U3CanvasEditPage$2$4.removeLastColour(this.canvas, this.text);
            default:
                return U3HubKt$U3CanvasEditPage$2$4.keepFirstColour(this.canvas, this.text);
        }
    }
}
