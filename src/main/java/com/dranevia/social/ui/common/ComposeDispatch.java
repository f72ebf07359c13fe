/*
 * Packages the arguments of one of six UI functions so they can be called later through the
 * two-argument invoke, which receives a Composer and an int. Construction captures three object
 * slots, a callback and two ints. invoke casts each slot to the type the chosen target expects,
 * then passes the two stored ints followed by the Composer and the int it was given. Slot types
 * must match the kind, otherwise the casts fail with ClassCastException when invoke runs.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function2;

import Q0.Composer;

import c1.q_2;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.OwnerData;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.create.CamGuardKt;
import com.dranevia.social.ui.home.CommentsKt;
import com.dranevia.social.ui.landfall.Landfall;
import com.dranevia.social.ui.landfall.LandfallCardKt;
import com.dranevia.social.ui.owner.OwnerBetaKt;
import com.dranevia.social.ui.u4fixes.report.ReportSheetKt;
import com.dranevia.social.ui.u4fixes.report.ReportTarget;

/**
 * Recomposition entry shared by several composables; {@code kind} selects the target.
 */
public final class ComposeDispatch
implements Function2 {
    /**
     * Picks the target in invoke: 0 is labeledField, 1 is camGuardDialog, 2 is commentRow, 3 is
     * landfallCardWithTitle, 4 is betaPersonRow, and any other value goes to reportSheet.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Declared as B5.e_2, but invoke casts it to Function2 for kinds 0 and 4 and to Function0 for
     * every other kind, so the stored object must implement the matching interface.
     */
    public final B5.e_2 callback;
    public final Object third;
    public final int changed;
    public final int defaults;

    /**
     * Always sets kind 2, so these values reach commentRow in the order post, comment, callback,
     * then the q_2 value.
     */
    public ComposeDispatch(Post post, Comment comment, Function0 callback, q_2 modifier, int changed, int defaults) {
        this.kind = 2;
        this.first = post;
        this.second = comment;
        this.callback = callback;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeDispatch(Object first, Object second, Object third, B5.e_2 callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The String comes second in the parameter list but is stored in first. This lines up with
     * kinds 3 and 4, where invoke passes second ahead of first, so callers give their arguments in
     * the target's own order.
     */
    public ComposeDispatch(Object second, String first, Object third, B5.e_2 callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                // Unboxing throws NullPointerException if object2 is null, and the cast fails if
                // object2 is not an Integer. Every branch behaves the same way.
                int intValue = (Integer)object2;
                return ComponentsKt.labeledField((String)this.first, (String)this.second, (q_2)this.third, (Function2)this.callback, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return CamGuardKt.camGuardDialog((String)this.first, (Function0)this.second, (Function0)this.third, (Function0)this.callback, this.changed, this.defaults, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return CommentsKt.commentRow((Post)this.first, (Comment)this.second, (Function0)this.callback, (q_2)this.third, this.changed, this.defaults, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return LandfallCardKt.landfallCardWithTitle((Landfall)this.second, (String)this.first, (q_2)this.third, (Function0)this.callback, this.changed, this.defaults, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return OwnerBetaKt.betaPersonRow((OwnerData.BetaPerson)this.second, (String)this.first, (Function0)this.third, (Function2)this.callback, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer)object;
                int intValue = (Integer)object2;
                return ReportSheetKt.reportSheet((ReportTarget)this.first, (Function0)this.second, (Function0)this.third, (Function0)this.callback, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
