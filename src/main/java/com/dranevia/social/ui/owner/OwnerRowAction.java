/*
 * Holds the arguments of one of two composable lambdas, so they can be stored now and invoked
 * later with a Composer and a boxed int. The constructor that is picked sets kind. Both
 * constructors fill the same fields, and invoke() forwards every field unchanged to
 * OwnerScreensKt.Stat2 or to LiveUiKt.liveStat.
 */
package com.dranevia.social.ui.owner;

import androidx.compose.runtime.Composer;

import com.dranevia.social.ui.u3social.live.LiveUiKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OwnerRowAction implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final long id;
    public final String title;
    public final c1.q_2 modifier;
    public final Function0 onLoad;
    public final int flags;
    public final int extraFlags;

    /**
     * Kind 0 variant, dispatched to Stat2. Here title comes before id, the reverse of the other
     * constructor, so the argument types alone choose the overload.
     */
    public OwnerRowAction(String title, long id, c1.q_2 modifier, Function0 onLoad, int flags, int extraFlags) {
        this.kind = 0;
        this.title = title;
        this.id = id;
        this.modifier = modifier;
        this.onLoad = onLoad;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 1 variant, dispatched to liveStat. Here id comes first and title second.
     */
    public OwnerRowAction(long id, String title, c1.q_2 modifier, Function0 onLoad, int flags, int extraFlags) {
        this.kind = 1;
        this.id = id;
        this.title = title;
        this.modifier = modifier;
        this.onLoad = onLoad;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the two constructors set kind, so only 0 and 1 occur. Any other value would still
        // take the default branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument arrives boxed. intValue() throws NullPointerException if it
                // is null, and the cast fails if it is not an Integer; the default branch unboxes
                // it the same way.
                int intValue = ((Integer) obj2).intValue();
                String title = this.title;
                long id = this.id;
                c1.q_2 modifier = this.modifier;
                Function0 onLoad = this.onLoad;
                int flags = this.flags;
                int extraFlags = this.extraFlags;
                return OwnerScreensKt.Stat2(id, title, modifier, onLoad, flags, extraFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                long id = this.id;
                String title = this.title;
                c1.q_2 modifier = this.modifier;
                Function0 onLoad = this.onLoad;
                int flags = this.flags;
                int extraFlags = this.extraFlags;
                return LiveUiKt.liveStat(id, title, modifier, onLoad, flags, extraFlags, composer, intValue);
            }
        }
    }
}
