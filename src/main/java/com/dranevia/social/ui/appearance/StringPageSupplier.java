/*
 * A no-argument callback that carries a string. On invoke it passes the string to clearCanvas for
 * index 0, openCanvasEditor for index 1, or resolveSharedIndex for every other index, and returns
 * that call's result.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function0;

public final class StringPageSupplier implements Function0 {
    public final int index;
    public final String text;

    public StringPageSupplier(String str, int index) {
        this.index = index;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        String str = this.text;
        switch (index) {
            case 0:
                return U3HubKt$U3CanvasEditPage$2.clearCanvas(str);
            case 1:
                return U3HubKt$U3CanvasListPage$1$1.openCanvasEditor(str);
            default:
                return U3HubKt.resolveSharedIndex(str);
        }
    }
}
