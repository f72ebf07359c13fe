/*
 * Binds two captured floats to one of seven helpers spread across DeepSeaKt, SonarPackKt and
 * TidePalsKt. The int fixed at construction picks the helper, and invoke supplies the single
 * argument it works on along with both floats, in constructor order.
 */
package com.dranevia.social.ui.stickers.art;

import j1.S_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class DeepSeaPainterLambda implements Function1 {
    public final int $r8$classId;
    public final float f$0;
    public final float f$1;

    public DeepSeaPainterLambda(float f, float f2, int i) {
        this.$r8$classId = i;
        this.f$0 = f;
        this.f$1 = f2;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Ids 0 and 3, and the default for 6 and above, cast the argument to S_2; ids 1, 2, 4 and
        // 5 cast it to e_2. Passing the other type throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return DeepSeaKt.pointPath$lambda$0(this.f$0, this.f$1, (S_2) obj);
            case 1:
                return DeepSeaKt.pointDraw$lambda$0(this.f$0, this.f$1, (e_2) obj);
            case 2:
                return DeepSeaKt.pointDraw$lambda$1(this.f$0, this.f$1, (e_2) obj);
            case 3:
                return DeepSeaKt.pointPath$lambda$1(this.f$0, this.f$1, (S_2) obj);
            case 4:
                return SonarPackKt.pointDraw$lambda$0(this.f$0, this.f$1, (e_2) obj);
            case 5:
                return SonarPackKt.pointDraw$lambda$1(this.f$0, this.f$1, (e_2) obj);
            default:
                return TidePalsKt.pointPath$lambda$0(this.f$0, this.f$1, (S_2) obj);
        }
    }
}
