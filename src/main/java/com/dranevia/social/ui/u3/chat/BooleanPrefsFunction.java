/*
 * Passes the captured flag to one of six handlers chosen by kind. Kinds 0 to 4 produce prefs
 * updates from a U3ChatPrefs argument, and any other kind builds a wall option label from a String
 * argument.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function1;

// Shared body for the flag-based callbacks; kind picks which one runs.
public final class BooleanPrefsFunction implements Function1 {
    public final int kind;
    public final boolean flag;

    public BooleanPrefsFunction(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        boolean flag = this.flag;
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$BubblesPage$3.withBigEmoji(flag, (U3ChatPrefs) p);
            }
            case 1: {
                return U3ChatPagesKt$BubblesPage$3.withShadow(flag, (U3ChatPrefs) p);
            }
            case 2: {
                return U3ChatPagesKt$EffectsPage$1.withEffectsEnabled(flag, (U3ChatPrefs) p);
            }
            case 3: {
                return U3ChatPagesKt$EffectsPage$2.withSurgeOn(flag, (U3ChatPrefs) p);
            }
            case 4: {
                return U3ChatPagesKt$HomePage$6.withAcceptThemes(flag, (U3ChatPrefs) p);
            }
            default: {
                // Unlike the other branches, the call argument comes first and the flag second,
                // and p must be a String rather than prefs.
                return U3ChatPagesKt.wallOptionLabel((String) p, flag);
            }
        }
    }
}
