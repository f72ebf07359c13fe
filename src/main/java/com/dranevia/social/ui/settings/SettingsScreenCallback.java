/*
 * Stores an index and one content object, and on invoke hands them, with the cast first argument
 * and unboxed second argument, to one of four renderers. Variant picks the renderer and also
 * decides what type content must have.
 */
package com.dranevia.social.ui.settings;

import Q0.m_2;

public final class SettingsScreenCallback implements P5.e_2 {
    public final int variant;
    public final int index;
    /**
     * Must be a String for variants 0 to 2 and a P5.a_2 for any other variant; a mismatch fails
     * with ClassCastException only when invoke runs.
     */
    public final Object content;

    public SettingsScreenCallback(int index, int variant, Object content) {
        this.variant = variant;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int variant = this.variant;
        m_2 composer = (m_2) arg1;
        int resumingFlag = ((Integer) arg2).intValue();
        switch (variant) {
            case 0:
                return KitKt.invokeNote((String) this.content, this.index, composer, resumingFlag);
            case 1:
                return SettingsScreensKt.renderSettingsPage((String) this.content, this.index, composer, resumingFlag);
            case 2:
                return SettingsScreensKt.renderSettingsPageAt((String) this.content, this.index, composer, resumingFlag);
            default:
                return KitKt.invokeCloseButton((P5.a_2) this.content, this.index, composer, resumingFlag);
        }
    }
}
