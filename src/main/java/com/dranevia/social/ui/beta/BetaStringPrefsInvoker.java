/*
 * One-argument callback holding a string key: kind 0 passes it with a Boolean argument to
 * setLocalFlag, and any other kind passes it with a Beta.Prefs argument to withBackgroundKey.
 */
package com.dranevia.social.ui.beta;

import com.dranevia.social.data.Beta;

public final class BetaStringPrefsInvoker implements P5.c_2 {
    public final String key;
    public final int kind;

    public BetaStringPrefsInvoker(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1) {
        // The expected argument type differs by kind, so a mismatched call throws
        // ClassCastException.
        switch (kind) {
        case 0: return BetaSettingsKt$BetaSettingsScreen$2.setLocalFlag(key, (Boolean)p1);
        default: return ReaderKt$ReaderScreen$3.withBackgroundKey(key, (Beta.Prefs)p1);
        }
    }
}
