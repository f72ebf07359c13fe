/*
 * Feeds one captured List into a list body for the u0.q_2 passed to invoke: id 0 builds the
 * shared-with-me list, id 1 the lockbox items list and any other id the mod audit list.
 */
package com.dranevia.social.ui.u4fixes.report;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListReportFunction implements Function1 {
    public final List items;
    public final int id;

    public ListReportFunction(final List items, final int id) {
        this.id = id;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            default: {
                return ModQueueKt$ModAuditScreen$2.auditListContent(this.items, (u0.q_2)o);
            }
            case 1: {
                return LockboxKt$LockboxScreen$2.buildItemsList(this.items, (u0.q_2)o);
            }
            case 0: {
                return ChatAccessKt$SharedWithMeScreen$2.sharedListContent(this.items, (u0.q_2)o);
            }
        }
    }
}
