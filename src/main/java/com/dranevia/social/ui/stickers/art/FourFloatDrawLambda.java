/*
 * Binds four captured floats to one of nine helpers from KitKt and SonarPackKt, handing them over
 * in constructor order along with the invoke argument. The int fixed at construction picks the
 * helper; only id 2 takes an e_2, and all others take an S_2.
 */
package com.dranevia.social.ui.stickers.art;

import j1.S_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class FourFloatDrawLambda implements Function1 {
    public final int $r8$classId;
    public final float f$0;
    public final float f$1;
    public final float f$2;
    public final float f$3;

    public FourFloatDrawLambda(float f, float f2, float f3, float f4, int i) {
        this.$r8$classId = i;
        this.f$0 = f;
        this.f$1 = f2;
        this.f$2 = f3;
        this.f$3 = f4;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Ids 0, 1, 4 and 5 reach four distinct rectPath helpers with identical arguments, so
        // mixing up these ids changes which helper runs without raising any type error.
        switch (this.$r8$classId) {
            case 0:
                return KitKt.rectPath$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            case 1:
                return KitKt.rectPath$lambda$1(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            case 2:
                return KitKt.rectDraw$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, (e_2) obj);
            case 3:
                return KitKt.openMouthClip$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            case 4:
                return KitKt.rectPath$lambda$2(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            case 5:
                return KitKt.rectPath$lambda$3(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            case 6:
                return SonarPackKt.addBubblePath$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            case 7:
                return SonarPackKt.addSpeechTailPath$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
            // Ids 8 and above, and negatives, go to addSpeechTailEdgePath.
            default:
                return SonarPackKt.addSpeechTailEdgePath$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, (S_2) obj);
        }
    }
}
