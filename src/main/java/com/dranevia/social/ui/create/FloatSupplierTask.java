/*
 * Captures one float and, on invoke(), passes it to CreateScreensKt.provideFloat when id is 0 or
 * to ComposerKt.provideFloat for any other id. It returns whatever that provider returns.
 */
package com.dranevia.social.ui.create;

import com.dranevia.social.ui.home.ComposerKt;

public final class FloatSupplierTask implements P5.a_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final float value;

    public FloatSupplierTask(float value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        float f = value;
        switch (id) {
            case 0:
                return CreateScreensKt.provideFloat(f);
            default:
                return ComposerKt.provideFloat(f);
        }
    }
}
