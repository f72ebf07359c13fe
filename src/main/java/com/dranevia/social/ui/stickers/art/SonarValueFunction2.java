/*
 * Gives thirty two-argument helpers from SonarPackKt, TidePalsKt and WaveMoodsKt one shared class,
 * choosing among them by an int fixed at construction. Each call takes an e_2 and a Float and
 * forwards them to the chosen helper with their order reversed, Float first. Nothing besides the
 * id is captured, so the helper's result depends only on those two arguments.
 */
package com.dranevia.social.ui.stickers.art;

import l1.e_2;

import kotlin.jvm.functions.Function2;

public final class SonarValueFunction2 implements Function2 {
    /**
     * Cases run from 0 to 28; 29, larger values and negatives all reach drawSunglasses.
     */
    public final int $r8$classId;

    public SonarValueFunction2(int i) {
        this.$r8$classId = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        // Both casts happen before the switch, so a wrong type throws ClassCastException whatever
        // the id. A null Float is passed through as null, not unboxed.
        e_2 action = (e_2) obj;
        Float f = (Float) obj2;
        switch (i) {
            case 0:
                // Arguments are swapped here because the callee takes the Float first:
                // invoke(target, 0.5f) calls drawDozingPip(0.5f, target).
                return SonarPackKt.drawDozingPip(f, action);
            case 1:
                return SonarPackKt.drawSparklePip(f, action);
            case 2:
                return SonarPackKt.drawLovePip(f, action);
            case 3:
                return SonarPackKt.drawConfusedPip(f, action);
            case 4:
                return SonarPackKt.animatePip$lambda$0(f, action);
            case 5:
                return SonarPackKt.animatePip$lambda$1(f, action);
            case 6:
                return SonarPackKt.animatePip$lambda$2(f, action);
            case 7:
                return SonarPackKt.animatePip$lambda$3(f, action);
            case 8:
                return SonarPackKt.paintOpenMouthFace(f, action);
            case 9:
                return SonarPackKt.paintHeartBody(f, action);
            case 10:
                return SonarPackKt.paintSparkleFace(f, action);
            case 11:
                return TidePalsKt.paintBlushFace(f, action);
            case 12:
                return TidePalsKt.paintWaveFace(f, action);
            case 13:
                return TidePalsKt.paintEyeStalks(f, action);
            case 14:
                return TidePalsKt.paintCryingFace(f, action);
            case 15:
                return TidePalsKt.paintFinnedFace(f, action);
            case 16:
                return TidePalsKt.paintGlowFace(f, action);
            case 17:
                return TidePalsKt.paintStarFace(f, action);
            case 18:
                return TidePalsKt.paintRadialBurst(f, action);
            case 19:
                return TidePalsKt.paintSpotsFace(f, action);
            case 20:
                return TidePalsKt.drawWorriedPip(f, action);
            case 21:
                return TidePalsKt.drawDonePip(f, action);
            case 22:
                return TidePalsKt.drawHeartsPip(f, action);
            case 23:
                return WaveMoodsKt.drawWavingPip(f, action);
            case 24:
                return WaveMoodsKt.drawCryingFace(f, action);
            case 25:
                return WaveMoodsKt.drawWaveFace(f, action);
            case 26:
                return WaveMoodsKt.animateWave$lambda$0(f, action);
            case 27:
                return WaveMoodsKt.animateWave$lambda$1(f, action);
            case 28:
                return WaveMoodsKt.animateWave$lambda$2(f, action);
            default:
                return WaveMoodsKt.drawSunglasses(f, action);
        }
    }
}
