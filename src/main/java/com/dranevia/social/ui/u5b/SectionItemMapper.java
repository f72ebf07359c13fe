/*
 * A one-argument callback whose kind chooses both the cast applied to the item and the function
 * that receives it.
 */
package com.dranevia.social.ui.u5b;

import P5.Function1;

import l1.c_2;
import l1.e_2;

public final class SectionItemMapper implements Function1 {
    public final int kind;

    public SectionItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // Kinds 0, 1 and 2 are explicit and anything else reaches drawFocusMarker. An item of the
        // wrong type for the chosen kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BetasKt$SnippetsScreen$1.snippetItem((Snippets.Snip) item);
            case 1:
                return OfficialKt$OfficialThreadScreen$2.itemKey((OfficialItem) item);
            case 2:
                return BetasKt.sourceValue((c_2) item);
            default:
                return CamProKt.drawFocusMarker((e_2) item);
        }
    }
}
