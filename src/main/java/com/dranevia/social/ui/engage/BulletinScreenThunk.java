/*
 * No-argument callback that carries an a6.v_2 scope, two Q0.b0_2 state holders, a Q0.Y_2 counter,
 * a String and a Context, and hands all six unchanged to one confirm routine. Variant 0 uses
 * U2SocialBulletinsKt$BulletinScreen$2.confirmBulletin and any other variant uses
 * U2SocialPagesKt$SoundPage$2$4.confirmRename.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class BulletinScreenThunk implements P5.a_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final a6.v_2 scope;
    public final Q0.b0_2 busyState;
    public final String text;
    public final Q0.b0_2 messageState;
    public final Q0.Y_2 counterState;
    public final Context context;

    /**
     * The text is captured as a plain String at construction, so this instance never sees later
     * changes to the source text; a new instance is needed to confirm different text.
     */
    public BulletinScreenThunk(a6.v_2 scope, Q0.b0_2 busyState, String str, Q0.b0_2 messageState, Q0.Y_2 counterState, Context context, int i) {
        this.variant = i;
        this.scope = scope;
        this.busyState = busyState;
        this.text = str;
        this.messageState = messageState;
        this.counterState = counterState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Object unitConfirmBulletin;
        Object unitConfirmRename;
        switch (this.variant) {
            case 0:
                unitConfirmBulletin = U2SocialBulletinsKt$BulletinScreen$2.confirmBulletin(this.scope, this.busyState, this.text, this.messageState, this.counterState, this.context);
                return unitConfirmBulletin;
            default:
                unitConfirmRename = U2SocialPagesKt$SoundPage$2$4.confirmRename(this.scope, this.busyState, this.text, this.messageState, this.counterState, this.context);
                return unitConfirmRename;
        }
    }
}
