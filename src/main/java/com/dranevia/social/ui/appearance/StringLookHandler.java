/*
 * One-argument callback that combines a captured label with the received object. Kinds 0, 2, 3 and
 * the default expect a U3Look, and kind 1 expects a RippleSettings. Kind 3 and the default go to
 * LookCodes to remove or upsert a saved look under that label.
 */
package com.dranevia.social.ui.appearance;

import P5.c_2;
import com.dranevia.social.data.RippleSettings;

public final class StringLookHandler implements c_2 {

    public final String label;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                return U3HubKt$U3AccentsPage$2$7$1.setAccent((U3Look) object, this.label);
            case 1:
                // Only this branch passes the label first; the others put the received object
                // first.
                return U3HubKt$U3TypePage$1$1.withFont(this.label, (RippleSettings) object);
            case 2:
                return U3HubKt$U3TypePage$1$2.withHeadFont((U3Look) object, this.label);
            case 3:
                U3Look savedLook = (U3Look) object;
                String theme = this.label;
                return LookCodes.removeSavedLook(savedLook, theme);
            default:
                U3Look look = (U3Look) object;
                String name = this.label;
                return LookCodes.upsertSavedLook(look, name);
        }
    }

    public StringLookHandler(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    public final int kind;

}
