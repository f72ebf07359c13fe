/*
 * One-argument callback that forwards a stored integer position and a Beta.Prefs argument: kind 0
 * goes to withLineWidth, 1 to withBreakEveryMin, any other value to withFocusLimitMin.
 */
package com.dranevia.social.ui.beta;

import com.dranevia.social.data.Beta;

public final class BetaPrefsInvoker implements P5.c_2 {
    public final int position;
    public final int kind;

    public BetaPrefsInvoker(int position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast runs before the switch, so a non-Beta.Prefs argument throws ClassCastException
        // whatever the kind.
        Beta.Prefs prefs = (Beta.Prefs) p1;
        switch (kind) {
          case 0:  return ReaderKt$ReaderScreen$3.withLineWidth(position, prefs);
          case 1:  return BetaSettingsKt.withBreakEveryMin(position, prefs);
          default: return BetaSettingsKt.withFocusLimitMin(position, prefs);
        }
    }
}
