/*
 * Binds an item Map, a confirm callback and an int, then renders a row from them when called with
 * a Composer and an int. Id 0 uses LockboxKt.showLockRow and any other id uses
 * ModQueueKt.showItemRow. The trailing argument is unboxed through Integer.
 */
package com.dranevia.social.ui.u4fixes.report;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LockboxPairFunction implements Function2 {
    public final Function0 onConfirm;
    public final int state;
    public final Map item;
    public final int id;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.id) {
            default: {
                return ModQueueKt.showItemRow(this.item, this.onConfirm, this.state, (Composer)o, (int)o2);
            }
            case 0: {
                return LockboxKt.showLockRow(this.item, this.onConfirm, this.state, (Composer)o, (int)o2);
            }
        }
    }

    public LockboxPairFunction(final Map item, final Function0 onConfirm, final int state, final int id) {
        this.id = id;
        this.item = item;
        this.onConfirm = onConfirm;
        this.state = state;
    }
}
