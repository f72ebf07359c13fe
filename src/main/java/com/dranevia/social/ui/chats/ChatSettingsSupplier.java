/*
 * A no-argument P5.a_2 built in one of two shapes. With a Q0.b0_2 it returns voiceProgressFraction
 * for that state and flag; with a Context it returns autoScrollChip for that context and flag.
 */
package com.dranevia.social.ui.chats;

import android.content.Context;

import com.dranevia.social.ui.shorts.ShortsScreensKt;

public final class ChatSettingsSupplier implements P5.a_2 {
    public final int kind;
    /**
     * Holds a Q0.b0_2 when kind is 0 and a Context when kind is 1. Each constructor sets both
     * together, so the two cannot disagree.
     */
    public final Object target;
    public final boolean enabled;

    public ChatSettingsSupplier(Context context, boolean z) {
        this.kind = 1;
        this.target = context;
        this.enabled = z;
    }

    public ChatSettingsSupplier(boolean z, Q0.b0_2 state) {
        this.kind = 0;
        this.enabled = z;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean z = this.enabled;
                return ChatScreenKt.voiceProgressFraction((Q0.b0_2) this.target, z);
            default:
                return ShortsScreensKt.autoScrollChip((Context) this.target, this.enabled);
        }
    }
}
