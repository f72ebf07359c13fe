/*
 * Builds an updated U3ChatPrefs from a captured string and flag, choosing the per-chat style
 * override, theme choice or sharing update by kind.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function1;

// Shared body for per-chat flag updaters; kind picks which one runs.
public final class StylePrefsRouter implements Function1 {
    public final int kind;
    public final String text;
    public final boolean flag;

    /**
     * This two-argument form always sets kind 1, the theme choice update.
     */
    public StylePrefsRouter(String text, boolean flag) {
        this.kind = 1;
        this.text = text;
        this.flag = flag;
    }

    /**
     * The general form takes the flag before the text; any kind other than 0 or 1 selects the
     * sharing update.
     */
    public StylePrefsRouter(boolean flag, String text, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        U3ChatPrefs prefs = (U3ChatPrefs) p;
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                return U3ChatPagesKt$ChatLookPage$3.withChatStyleOverride(text, flag, prefs);
            }
            case 1: {
                return U3ChatPagesKt$ChatLookPage$4.withThemeChoice(text, this.flag, prefs);
            }
            default: {
                boolean flag = this.flag;
                return U3ChatPagesKt$ChatLookPage$4.withSharing(text, flag, prefs);
            }
        }
    }
}
