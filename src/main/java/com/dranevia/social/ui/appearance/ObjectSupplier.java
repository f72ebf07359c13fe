/*
 * Zero-argument callback holding one untyped value whose meaning depends on kind. It is a c_2 for
 * picking the default font, a ColorPreset to select, or a SavedLook to delete; for any other kind
 * it is an i_2 for launcherPage.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import P5.c_2;
import com.dranevia.social.ui.theme.ColorPreset;
import app.callbacks2.i_2;

public final class ObjectSupplier implements a_2 {

    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U3HubKt$FontChips$1.onPickDefault((c_2) this.value);
            case 1:
                return U3HubKt$U3DayNightPage$2$2$2.selectPreset((ColorPreset) this.value);
            case 2:
                return U3HubKt$U3LooksPage$1$2$2$2.deleteLook((SavedLook) this.value);
            default:
                return U3HubKt.launcherPage((i_2) this.value);
        }
    }

    /**
     * kind comes first here. The value must match the type its branch casts to, or invoke throws
     * ClassCastException.
     */
    public ObjectSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public final int kind;

}
