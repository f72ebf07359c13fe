/*
 * Binds three captured floats to one of ten helpers and forwards them, in constructor order,
 * together with the single invoke argument. The int fixed at construction picks the helper; ids 0
 * and 7 take an e_2, while the rest take an S_2.
 */
package com.dranevia.social.ui.stickers.art;

import j1.S_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class ThreeFloatDrawLambda implements Function1 {
    public final int $r8$classId;
    public final float f$0;
    public final float f$1;
    public final float f$2;

    /**
     * The id comes last: new ThreeFloatDrawLambda(1f, 2f, 3f, 6) calls zeePath$lambda$0(1f, 2f,
     * 3f, arg) when invoked.
     */
    public ThreeFloatDrawLambda(float f, float f2, float f3, int i) {
        this.$r8$classId = i;
        this.f$0 = f;
        this.f$1 = f2;
        this.f$2 = f3;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return DeepSeaKt.drawBubbleGlow$lambda$0(this.f$0, this.f$1, this.f$2, (e_2) obj);
            case 1:
                return KitKt.heartOutline$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            case 2:
                return KitKt.sparklePath$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            case 3:
                return KitKt.tearPath$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            case 4:
                return KitKt.squintLeftPath$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            case 5:
                return KitKt.squintRightPath$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            case 6:
                return KitKt.zeePath$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            case 7:
                return SonarPackKt.sizedDraw$lambda$0(this.f$0, this.f$1, this.f$2, (e_2) obj);
            case 8:
                return TidePalsKt.sizedPath$lambda$0(this.f$0, this.f$1, this.f$2, (S_2) obj);
            // Ids 9 and above, and any negative id, run sizedPath$lambda$1.
            default:
                return TidePalsKt.sizedPath$lambda$1(this.f$0, this.f$1, this.f$2, (S_2) obj);
        }
    }
}
