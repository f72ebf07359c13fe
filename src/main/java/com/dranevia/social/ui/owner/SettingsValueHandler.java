/*
 * Passes one changed value on to one of two updates, together with the data captured at
 * construction. Each constructor fixes the id itself, so the constructor used decides the branch.
 * The String-and-b0_2 form feeds a Float to updateWeight, and the u_2-and-String form feeds a
 * Boolean to setSelected.
 */
package com.dranevia.social.ui.owner;

import a1.u_2;

import Q0.b0_2;

import kotlin.jvm.functions.Function1;

public final class SettingsValueHandler implements Function1 {
    public final int id;
    /**
     * Holds either a b0_2 or a u_2; the branch cast fits only because each constructor pairs its
     * holder type with the matching id.
     */
    public final Object holder;
    public final String key;

    public SettingsValueHandler(String str, b0_2 state) {
        this.id = 0;
        this.key = str;
        this.holder = state;
    }

    public SettingsValueHandler(u_2 action, String str) {
        this.id = 1;
        this.holder = action;
        this.key = str;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                float weight = ((Float) obj).floatValue();
                return OwnerScreensKt$AppSettings$6.updateWeight(this.key, (b0_2) this.holder, weight);
            default:
                boolean selected = ((Boolean) obj).booleanValue();
                return U6SpamKt$ClusterCard$1.setSelected((u_2) this.holder, this.key, selected);
        }
    }
}
