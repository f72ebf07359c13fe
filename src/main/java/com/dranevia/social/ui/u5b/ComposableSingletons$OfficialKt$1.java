/*
 * A stateless singleton that draws BarsKt.BackBar titled "Undertow" unless the change mask and
 * composer allow it to skip. Its boxed invoke unboxes the composer and mask and always returns
 * Unit.INSTANCE.
 */
package com.dranevia.social.ui.u5b;

import B5.Unit;

import P5.Function2;

import Q0.Composer;
import Q0.ComposerImpl;

import com.dranevia.social.ui.common.BarsKt;

final class ComposableSingletons$OfficialKt$1 implements Function2 {
    public static final ComposableSingletons$OfficialKt$1 INSTANCE = new ComposableSingletons$OfficialKt$1();

    @Override
    public Object invoke(Object composerIn, Object changedIn) {
        invoke((Composer) composerIn, ((Number) changedIn).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        BarsKt.BackBar("Undertow", null, null, composer, 6, 6);
    }

    public ComposableSingletons$OfficialKt$1() {
    }
}
