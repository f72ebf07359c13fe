/*
 * Wraps one b0_2 and, when invoked with a value, writes that value through one of fifteen setters
 * chosen by id. The setters cover search queries, titles, dialog text, toggles, sliders and a
 * picked Uri. Each branch casts the argument to the type its setter expects, so the caller must
 * pass a String, Boolean, Float, Uri or Map to match the id.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.b0_2;

import android.net.Uri;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ReportActionFunction implements Function1 {
    public final b0_2 flag$delegate;
    public final int id;

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            default: {
                // Ids outside 0..13 treat the argument as a Map and pass it to selectUser.
                return ModQueueKt.selectUser(this.flag$delegate, (Map)o);
            }
            case 13: {
                return LockboxKt.setPickedUri(this.flag$delegate, (Uri)o);
            }
            case 12: {
                // The Boolean branches (12, 11, 9, 7 and 6) unbox through Boolean, so a null
                // argument throws NullPointerException.
                return ReportSheetKt$ReportSheet$5$1$2.setNotifyEnabled(this.flag$delegate, (boolean)o);
            }
            case 11: {
                return ReportSheetKt$ReportSheet$5$1$2.setBlockEnabled(this.flag$delegate, (boolean)o);
            }
            case 10: {
                return ReportSheetKt$ReportSheet$5$1$2.setNoteText(this.flag$delegate, (String)o);
            }
            case 9: {
                return ModQueueKt$SettingsDialog$3.setTellReporters(this.flag$delegate, (boolean)o);
            }
            case 8: {
                // Ids 8 and 4 unbox through Float, so a Double or Integer argument throws
                // ClassCastException instead of being converted.
                return ModQueueKt$SettingsDialog$3.setThreshold(this.flag$delegate, (float)o);
            }
            case 7: {
                return ModQueueKt$ActionDialog$5.setTell(this.flag$delegate, (boolean)o);
            }
            case 6: {
                return ModQueueKt$ActionDialog$5.setAlsoRemove(this.flag$delegate, (boolean)o);
            }
            case 5: {
                return ModQueueKt$ActionDialog$5.setNote(this.flag$delegate, (String)o);
            }
            case 4: {
                return ModQueueKt$ActionDialog$5.setDays(this.flag$delegate, (float)o);
            }
            case 3: {
                return ModQueueKt$ActionDialog$5.setMessage(this.flag$delegate, (String)o);
            }
            case 2: {
                return LockboxKt$LockboxScreen$3$5.onTitleChanged(this.flag$delegate, (String)o);
            }
            case 1: {
                return LockboxKt$LockboxScreen$3$5.onQueryChanged(this.flag$delegate, (String)o);
            }
            case 0: {
                return ChatAccessKt$PickPersonDialog$3.updateQuery(this.flag$delegate, (String)o);
            }
        }
    }

    public ReportActionFunction(final int id, final b0_2 flag$delegate) {
        this.id = id;
        this.flag$delegate = flag$delegate;
    }
}
