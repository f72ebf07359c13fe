/*
 * Captures a title, an o1.f_2 value, a click callback and an index for four composable lambdas,
 * each taking a Composer and a boxed int. invoke() unboxes that int and forwards it with the
 * captured values to profileActionRow, shortChip, GlassPill2 or tideMapOverlay, depending on kind.
 */
package com.dranevia.social.ui.profile;

import androidx.compose.runtime.Composer;

import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.u3social.effect.TideReportKt;
import com.dranevia.social.ui.u3social.map.RippleTideMapKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentAction implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final String title;
    public final o1.f_2 modifier;
    public final Function0 onClick;
    public final int index;

    /**
     * General constructor: kind 0 gives profileActionRow, 1 gives shortChip, and any value other
     * than 0, 1 or 2 gives tideMapOverlay.
     */
    public ContentAction(o1.f_2 modifier, String title, Function0 onClick, int index, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.onClick = onClick;
        this.index = index;
    }

    /**
     * Dedicated constructor for kind 2, which renders GlassPill2. It takes index first and
     * modifier last, the reverse of the general constructor.
     */
    public ContentAction(int index, Function0 onClick, String title, o1.f_2 modifier) {
        this.kind = 2;
        this.index = index;
        this.onClick = onClick;
        this.title = title;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // A null second argument makes intValue() throw NullPointerException; every branch
                // unboxes the same way.
                int intValue = ((Integer) obj2).intValue();
                Function0 onClick = this.onClick;
                int index = this.index;
                o1.f_2 modifier = this.modifier;
                return ProfileScreensKt.profileActionRow(this.title, modifier, onClick, index, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 onClick = this.onClick;
                int index = this.index;
                o1.f_2 modifier = this.modifier;
                return U2SocialRemixKt.shortChip(this.title, modifier, onClick, index, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 onClick = this.onClick;
                int index = this.index;
                // Same argument order as the other branches: title, modifier, onClick, index, then
                // the composer and the unboxed int.
                return TideReportKt.GlassPill2(this.title, this.modifier, onClick, index, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 onClick = this.onClick;
                int index = this.index;
                o1.f_2 modifier = this.modifier;
                return RippleTideMapKt.tideMapOverlay(this.title, modifier, onClick, index, composer, intValue);
            }
        }
    }
}
