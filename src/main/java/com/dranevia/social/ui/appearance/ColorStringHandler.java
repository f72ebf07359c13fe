/*
 * One-argument callback whose captured preset field changes type with kind. For kind 0 it is a
 * ColorPreset, applied with the label to the received U3Look. For any other kind it is a b0_2,
 * passed with the label and the received Integer to selectAccent.
 */
package com.dranevia.social.ui.appearance;

import P5.c_2;
import Q0.b0_2;
import com.dranevia.social.ui.theme.ColorPreset;

public final class ColorStringHandler implements c_2 {

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                U3Look look = (U3Look) object;
                String label = this.label;
                return U3HubKt$U3AccentsPage$2$7$1.applyColorPreset(
                    label,
                    (ColorPreset) this.preset,
                    look
                );
            default:
                // intValue() throws NullPointerException for a null argument, so this branch needs
                // a real Integer.
                int uid = ((Integer) object).intValue();
                String query = this.label;
                b0_2 searchAction = (b0_2) this.preset;
                return U3HubKt.selectAccent(uid, searchAction, query);
        }
    }

    /**
     * preset is untyped, so nothing at construction checks that it matches kind.
     */
    public ColorStringHandler(String label, Object preset, int kind) {
        this.kind = kind;
        this.label = label;
        this.preset = preset;
    }

    public final int kind;

    public final String label;

    public final Object preset;

}
