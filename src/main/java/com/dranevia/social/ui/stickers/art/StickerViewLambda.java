/*
 * Shares one one-argument class among four unrelated helpers that each need a boolean, one object
 * and one state, plus the invoke argument. The int fixed at construction picks the helper and also
 * decides how the stored object and state are cast.
 */
package com.dranevia.social.ui.stickers.art;

import H1.x_2;

import Q0.Y0_2;
import Q0.b0_2;

import com.dranevia.social.ui.engage.IdentityUiKt;
import com.dranevia.social.ui.engage.Ribbon;
import com.dranevia.social.ui.appearance.U3HubKt;
import com.dranevia.social.ui.appearance.U3Look;
import com.dranevia.social.ui.u4fixes.catchup.CatchUpKt;

import l1.c_2;
import l1.e_2;

import m0.k_2;

import n0.H_2;

import kotlin.jvm.functions.Function1;

public final class StickerViewLambda implements Function1 {
    public final int $r8$classId;
    public final Object f$1;
    public final boolean f$0;
    public final Y0_2 f$2;

    public StickerViewLambda(Object obj, boolean z, Y0_2 channelState, int i) {
        this.$r8$classId = i;
        this.f$1 = obj;
        this.f$0 = z;
        this.f$2 = channelState;
    }

    /**
     * Both constructors fill the same three fields and differ only in parameter order, so either
     * can be used with any id.
     */
    public StickerViewLambda(boolean z, Object obj, b0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.f$0 = z;
        this.f$1 = obj;
        this.f$2 = mutableState;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // Id 0 casts the state to H_2, id 1 passes it uncast, and id 2 and the default
                // cast it to b0_2; the default also expects the object to be a String.
                return StickerViewKt.drawAnimatedSticker$lambda$3((StickerArt) this.f$1, this.f$0, (H_2) this.f$2, (e_2) obj);
            case 1:
                return IdentityUiKt.ribbonShimmer$lambda$0((Ribbon) this.f$1, this.f$0, this.f$2, (c_2) obj);
            case 2:
                return U3HubKt.motionTransition$lambda$0(this.f$0, (U3Look) this.f$1, (b0_2) this.f$2, (k_2) obj);
            default:
                return CatchUpKt.whisperSemantics$lambda$0(this.f$0, (String) this.f$1, (b0_2) this.f$2, (x_2) obj);
        }
    }
}
