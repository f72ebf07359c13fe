/*
 * Captures a list, an int and a k_2 and forwards them, with the e_2 given to invoke, to one of two
 * helpers. Id 0 picks SonarPackKt.drawRotatedRect, and every other id picks
 * WaveMoodsKt.drawStripe.
 */
package com.dranevia.social.ui.stickers.art;

import java.util.List;

import B5.k_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class TimedWaveMoodLambda implements Function1 {
    public final int $r8$classId;
    public final List f$0;
    public final int f$1;
    public final k_2 f$2;

    public TimedWaveMoodLambda(List list, int i, k_2 keyValuePair, int i2) {
        this.$r8$classId = i2;
        this.f$0 = list;
        this.f$1 = i;
        this.f$2 = keyValuePair;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The constructor stores the list reference without copying it, so changes made to
                // that list after construction are visible here.
                return SonarPackKt.drawRotatedRect$lambda$0(this.f$0, this.f$1, this.f$2, (e_2) obj);
            default:
                return WaveMoodsKt.drawStripe$lambda$0(this.f$0, this.f$1, this.f$2, (e_2) obj);
        }
    }
}
