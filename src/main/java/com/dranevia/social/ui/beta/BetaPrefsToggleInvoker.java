/*
 * One-argument callback carrying a single boolean, which it hands with its argument to one of six
 * calls chosen by kind. Kinds 0 to 2 expect a Beta.Prefs, kind 3 an android Context, and kinds 4
 * and above an H1.x_2.
 */
package com.dranevia.social.ui.beta;

import android.content.Context;

import com.dranevia.social.data.Beta;
import com.dranevia.social.ui.shorts.ShortsScreensKt;
import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.u3social.U3BetaHubKt;
import com.dranevia.social.ui.u5b.CamProKt;

public final class BetaPrefsToggleInvoker implements P5.c_2 {
    public final int kind;
    public final boolean flag;

    public BetaPrefsToggleInvoker(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast only inside the chosen branch, so callers must pass the type that
        // matches kind; for kind 3 the boolean goes second rather than first.
        switch (kind) {
        case 0:  return BetaSettingsKt.withAutoScroll(flag, (Beta.Prefs)p1);
        case 1:  return BetaSettingsKt.withHideCounts(flag, (Beta.Prefs)p1);
        case 2:  return ShortsScreensKt.updateAutoScrollPrefs(flag, (Beta.Prefs)p1);
        case 3:  return U2SocialRemixKt.playerBox((Context)p1, flag);
        case 4:  return U3BetaHubKt.voteSemantics(flag, (H1.x_2)p1);
        default: return CamProKt.applyFocusSemantics(flag, (H1.x_2)p1);
        }
    }
}
