/*
 * Binds a RecCtl and one Q0.b0_2 to a fixed variant. Each no-argument invoke then passes both to a
 * startRecording, stopRecording or resetRecording call on either the SoundStudio or the
 * TandemStudio target.
 */
package com.dranevia.social.ui.engage;

public final class SwitchSupplierRemixStudio implements P5.a_2 {
    public final int variant;
    public final RecCtl recCtl;
    public final Q0.b0_2 mutableState;

    public SwitchSupplierRemixStudio(RecCtl recCtl, Q0.b0_2 mutableState, int i) {
        this.variant = i;
        this.recCtl = recCtl;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 start recording and 1 and 3 stop it. Variant 4, or any other value,
        // resets through the TandemStudio target.
        switch (this.variant) {
            case 0:
                return U2SocialRemixKt$SoundStudio$4.startRecording(this.recCtl, this.mutableState);
            case 1:
                return U2SocialRemixKt$SoundStudio$4.stopRecording(this.recCtl, this.mutableState);
            case 2:
                return U2SocialRemixKt$TandemStudio$4.startRecording(this.recCtl, this.mutableState);
            case 3:
                return U2SocialRemixKt$TandemStudio$4.stopRecording(this.recCtl, this.mutableState);
            default:
                return U2SocialRemixKt$TandemStudio$4.resetRecording(this.recCtl, this.mutableState);
        }
    }
}
