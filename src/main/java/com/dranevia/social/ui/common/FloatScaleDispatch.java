/*
 * Binds a float to one of fourteen functions from several sticker-art files. When invoked with one
 * argument, it casts that argument to the type the chosen function expects and passes scale first.
 * kind decides both the target and the cast: j1.S_2 for most targets, l1.e_2 for kinds 1, 2, 7 and
 * 11, l1.c_2 for kind 0, and V1.b_2 for the default.
 */
package com.dranevia.social.ui.common;

import P5.Function1;

import com.dranevia.social.ui.stickers.art.DeepSeaKt;
import com.dranevia.social.ui.stickers.art.SonarPackKt;
import com.dranevia.social.ui.stickers.art.TidePalsKt;
import com.dranevia.social.ui.stickers.art.WaveMoodsKt;
import com.dranevia.social.ui.u4.SeaGlassPageKt;

/**
 * One-argument drawing callback bound to a scale value; {@code kind} selects the target.
 */
public final class FloatScaleDispatch
implements Function1 {
    public final int kind;
    public final float scale;

    /**
     * Takes the float before kind, which is the reverse of the order NullaryDispatch's constructor
     * uses.
     */
    public FloatScaleDispatch(float f, int n) {
        this.kind = n;
        this.scale = f;
    }

    @Override
    public final Object invoke(Object object) {
        // A wrong argument type for the kind is caught only here, as a ClassCastException, and
        // never at construction.
        switch (this.kind) {
            default: {
                return SeaGlassPageKt.demoOffset(this.scale, (V1.b_2)object);
            }
            case 13: {
                return WaveMoodsKt.burstPath(this.scale, (j1.S_2)object);
            }
            case 12: {
                return WaveMoodsKt.dropHighlightPath(this.scale, (j1.S_2)object);
            }
            case 11: {
                return WaveMoodsKt.drawTearyFace(this.scale, (l1.e_2)object);
            }
            case 10: {
                return WaveMoodsKt.dropOutlinePath(this.scale, (j1.S_2)object);
            }
            case 9: {
                return TidePalsKt.drawRaisedArc(this.scale, (j1.S_2)object);
            }
            case 8: {
                return TidePalsKt.drawScallopedRim(this.scale, (j1.S_2)object);
            }
            case 7: {
                return SonarPackKt.drawShadow(this.scale, (l1.e_2)object);
            }
            case 6: {
                return SonarPackKt.addOvalPath(this.scale, (j1.S_2)object);
            }
            case 5: {
                return SonarPackKt.addSmilePath(this.scale, (j1.S_2)object);
            }
            case 4: {
                return SonarPackKt.addLinePath(this.scale, (j1.S_2)object);
            }
            case 3: {
                return SonarPackKt.addTuftPath(this.scale, (j1.S_2)object);
            }
            case 2: {
                return DeepSeaKt.drawSparkGlow(this.scale, (l1.e_2)object);
            }
            case 1: {
                return DeepSeaKt.drawShellGlow(this.scale, (l1.e_2)object);
            }
            // Kind 0 falls out of the switch to ownerTagDrawLambda. Any value outside 0 to 13
            // reaches demoOffset.
            case 0: 
        }
        return OwnerBadgeKt.ownerTagDrawLambda(this.scale, (l1.c_2)object);
    }
}
