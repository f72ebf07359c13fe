/*
 * Delays one action until invoked; the id decides how the single stored argument is read: 0 treats
 * it as a Function2 for sendSilently, any other id treats it as a b0_2 for markRead.
 */
package com.dranevia.social.ui.u4fixes.catchup;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CatchUpThunk implements Function0 {
    public final Object arg;
    public final int id;

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                return CatchUpKt.markRead((b0_2)this.arg);
            }
            case 0: {
                return CatchUpKt$SendOptionsSheet$1.sendSilently((Function2)this.arg);
            }
        }
    }

    public CatchUpThunk(final int id, final Object arg) {
        this.id = id;
        this.arg = arg;
    }
}
