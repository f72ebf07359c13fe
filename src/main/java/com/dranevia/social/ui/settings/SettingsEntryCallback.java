/*
 * Bundles the arguments of one settings entry and replays them, with the two invoke arguments,
 * into either the general row renderer or the identity row renderer. The constructor decides the
 * path: the one taking an Integer icon and a String state sets variant 1, and the one taking a
 * P5.a_2 icon and an o1.f_2 state sets variant 0. The icon, state and content fields are typed
 * loosely so both shapes fit, and invoke casts them back to the types its constructor stored.
 */
package com.dranevia.social.ui.settings;

import Q0.m_2;

import com.dranevia.social.ui.engage.IdentityKitKt;

public final class SettingsEntryCallback implements P5.e_2 {
    public final int variant;
    public final String title;
    public final String description;
    public final Object icon;
    public final String route;
    public final boolean enabled;
    public final Object state;
    /**
     * Holds a P5.c_2 in variant 1 and a P5.e_2 in variant 0; both constructor parameter types are
     * assignable to B5.e_2, which is why this single field can carry either.
     */
    public final B5.e_2 content;
    public final int paddingStart;
    public final int paddingEnd;

    public SettingsEntryCallback(String title, String description, Integer icon, String route, boolean enabled, String state, P5.c_2 content, int paddingStart, int paddingEnd) {
        this.variant = 1;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.route = route;
        this.enabled = enabled;
        this.state = state;
        this.content = content;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    public SettingsEntryCallback(String title, String description, String route, P5.a_2 icon, o1.f_2 state, boolean enabled, P5.e_2 content, int paddingStart, int paddingEnd) {
        this.variant = 0;
        this.title = title;
        this.description = description;
        this.route = route;
        this.icon = icon;
        this.state = state;
        this.enabled = enabled;
        this.content = content;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                return KitKt.invokeSRow(this.title, this.description, this.route, (P5.a_2) this.icon, (o1.f_2) this.state, this.enabled, (P5.e_2) this.content, this.paddingStart, this.paddingEnd, (m_2) arg1, ((Integer) arg2).intValue());
            default:
                return IdentityKitKt.invokeIdentityRow(this.title, this.description, (Integer) this.icon, this.route, this.enabled, (String) this.state, (P5.c_2) this.content, this.paddingStart, this.paddingEnd, (m_2) arg1, ((Integer) arg2).intValue());
        }
    }
}
