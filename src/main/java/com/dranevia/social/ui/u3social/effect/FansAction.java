/*
 * Captures an EffectUser so that a no-argument invoke() can hand it to one of two profile
 * handlers. Kind 0 uses TideReportKt$Fans$1.openProfile, and every other kind uses
 * TideReportKt$Fans$2$1$1.openProfile.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

public final class FansAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final EffectUser user;

    /**
     * The user comes before kind, as in NodeCardAction.
     */
    public FansAction(EffectUser user, int i) {
        this.kind = i;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EffectUser effectUser = this.user;
        switch (i) {
            case 0:
                Object objOpenProfile = TideReportKt$Fans$1.openProfile(effectUser);
                return objOpenProfile;
            default:
                Object objOpenProfile2 = TideReportKt$Fans$2$1$1.openProfile(effectUser);
                return objOpenProfile2;
        }
    }
}
