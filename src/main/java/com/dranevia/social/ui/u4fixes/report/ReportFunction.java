/*
 * Renders one of three list bodies into the u0.q_2 passed to invoke. Each uses a captured b0_2
 * plus one more value whose type depends on id: an ArrayList for id 0, a Function1 for id 1 and a
 * b0_2 for any other id.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.b0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ReportFunction implements Function1 {
    public final b0_2 scope$delegate;
    public final Object arg;
    public final int id;

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            default: {
                return LockboxKt$LockboxScreen$3$5.buildPeopleList(this.scope$delegate, (b0_2)this.arg, (u0.q_2)o);
            }
            case 1: {
                return ChatAccessKt$PickPersonDialog$3.populateLazyColumn(this.scope$delegate, (Function1)this.arg, (u0.q_2)o);
            }
            case 0: {
                return ChatAccessKt$CaseChatScreen$2.renderList((ArrayList)this.arg, this.scope$delegate, (u0.q_2)o);
            }
        }
    }

    public ReportFunction(final int id, final b0_2 scope$delegate, final Object arg) {
        this.id = id;
        this.scope$delegate = scope$delegate;
        this.arg = arg;
    }

    /**
     * Shortcut for the id-0 list renderer; its argument order is the reverse of the general
     * constructor's.
     */
    public ReportFunction(final ArrayList arg, final b0_2 scope$delegate) {
        this.id = 0;
        this.arg = arg;
        this.scope$delegate = scope$delegate;
    }
}
