/*
 * Holds only an id and, when invoked with one argument, passes it through one of thirteen fixed
 * helpers. Ids 0 to 10 expect a Map and return something derived from it, such as an item key or a
 * person description. Id 11 expects a k_2 for animatedContentTransform, and every other id expects
 * a Boolean for ignoreBoolean.
 */
package com.dranevia.social.ui.u4fixes.report;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import m0.k_2;

public final class ReportDispatchFunction implements Function1 {
    public final int id;

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            // Any id outside 0..11, including negatives, lands here, so new
            // ReportDispatchFunction(12).invoke(Boolean.TRUE) reaches ignoreBoolean.
            default: {
                return ReportSheetKt.ignoreBoolean((Boolean)o);
            }
            case 11: {
                return ReportSheetKt$ReportSheet$5.animatedContentTransform((k_2)o);
            }
            case 10: {
                return ModQueueKt$ReviewQueueScreen$3.itemId((Map)o);
            }
            case 9: {
                return ModQueueKt$MyReportsScreen$2.itemKey((Map)o);
            }
            case 8: {
                return ModQueueKt$ModAuditScreen$2.itemKey((Map)o);
            }
            case 7: {
                // Ids 6 and 7 call the same helper class but return different things from the same
                // Map: 7 calls describePerson, 6 calls personKey.
                return LockboxKt$LockboxScreen$3$5.describePerson((Map)o);
            }
            case 6: {
                return LockboxKt$LockboxScreen$3$5.personKey((Map)o);
            }
            case 5: {
                return LockboxKt$LockboxScreen$2.personKey((Map)o);
            }
            case 4: {
                return ChatAccessKt$SharedWithMeScreen$2.itemKey((Map)o);
            }
            case 3: {
                return ChatAccessKt$SharedHistoryScreen$3.itemKey((Map)o);
            }
            case 2: {
                return ChatAccessKt$PickPersonDialog$3.itemKey((Map)o);
            }
            case 1: {
                return ChatAccessKt$ModDeletesScreen$2.itemKey((Map)o);
            }
            case 0: {
                return ChatAccessKt$CaseChatScreen$2.itemKey((Map)o);
            }
        }
    }

    public ReportDispatchFunction(final int id) {
        this.id = id;
    }
}
