/*
 * Runs one of five actions built from two Object values whose roles depend on id, such as
 * saveToDevice, selectReason, launchPickerIfIdle or selectUser.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.b0_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ReportMixedSupplier implements Function0 {
    public final Object message;
    public final int id;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                // Ids outside 0..3 expect target to be a Function0 and message a b0_2. This is the
                // reverse of id 3, where message holds the Map and target the b0_2.
                return ModQueueKt.runWithScope((Function0)this.target, (b0_2)this.message);
            }
            case 3: {
                final Map map = (Map)this.message;
                return ChatAccessKt.selectUser((b0_2)this.target, map);
            }
            case 2: {
                return ReportSheetKt$ReportSheet$5$1$2.selectReason((Reason)this.target, (b0_2)this.message);
            }
            case 1: {
                return LockboxKt$LockboxScreen$2.launchPickerIfIdle((d.i_2)this.target, (b0_2)this.message);
            }
            case 0: {
                return LockboxKt$LockItemScreen$3.saveToDevice((d.i_2)this.target, (Map)this.message);
            }
        }
    }

    public ReportMixedSupplier(final Object target, final int id, final Object message) {
        this.id = id;
        this.target = target;
        this.message = message;
    }

    /**
     * Fixes id 3 and takes the Map first, while the general constructor takes target first.
     */
    public ReportMixedSupplier(final Map message, final b0_2 target) {
        this.id = 3;
        this.message = message;
        this.target = target;
    }
}
