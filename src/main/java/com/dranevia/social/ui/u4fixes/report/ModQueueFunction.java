/*
 * Renders one of four moderation rows from a captured Map and int when called with a Composer and
 * an int: id 0 the user row, 1 the case row, 2 the action row and any other id the note row.
 */
package com.dranevia.social.ui.u4fixes.report;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ModQueueFunction implements Function2 {
    public final Map state;
    public final int flags;
    public final int id;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.id) {
            default: {
                return ModQueueKt.showNoteRow(this.state, this.flags, (Composer)o, (int)o2);
            }
            case 2: {
                return ModQueueKt.showActionRow(this.state, this.flags, (Composer)o, (int)o2);
            }
            case 1: {
                return ModQueueKt.showCaseRow(this.state, this.flags, (Composer)o, (int)o2);
            }
            case 0: {
                return ModQueueKt.showUserRow(this.state, this.flags, (Composer)o, (int)o2);
            }
        }
    }

    /**
     * Parameters arrive as (flags, id, state), so the two int arguments sit next to each other and
     * can be swapped without a compile error.
     */
    public ModQueueFunction(final int flags, final int id, final Map state) {
        this.id = id;
        this.state = state;
        this.flags = flags;
    }
}
