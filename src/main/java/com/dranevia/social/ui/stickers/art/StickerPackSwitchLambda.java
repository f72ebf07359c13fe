/*
 * Lets one one-argument class stand for thirty captureless helpers from DeepSeaKt and ReactionsKt,
 * with the int fixed at construction choosing the helper on every invoke. Nothing else is
 * captured, so a helper's output depends only on the argument, and its return value is passed back
 * as is. Most helpers take an S_2, a few take an e_2, and one takes a PackBuilder.
 */
package com.dranevia.social.ui.stickers.art;

import j1.S_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class StickerPackSwitchLambda implements Function1 {
    /**
     * Helper selector: 0 to 28 each have a case, and 29 or any other value, including negatives,
     * runs buildShapePath.
     */
    public final int $r8$classId;

    public StickerPackSwitchLambda(int i) {
        this.$r8$classId = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The required argument type follows from the id: e_2 for 15, 26 and 27, PackBuilder for
        // 28, and S_2 for every other id. A mismatch throws ClassCastException here rather than at
        // construction.
        switch (this.$r8$classId) {
            case 0:
                return DeepSeaKt.rightFinTipPath$lambda$0((S_2) obj);
            case 1:
                return DeepSeaKt.antennaPath$lambda$0((S_2) obj);
            case 2:
                return DeepSeaKt.wingPath$lambda$0((S_2) obj);
            case 3:
                return DeepSeaKt.sideFinPath$lambda$0((S_2) obj);
            case 4:
                return DeepSeaKt.bodyRoundRectPath$lambda$0((S_2) obj);
            case 5:
                return DeepSeaKt.lowerLipPath$lambda$0((S_2) obj);
            case 6:
                return DeepSeaKt.leftFinPath$lambda$0((S_2) obj);
            case 7:
                return DeepSeaKt.rightClawPath$lambda$0((S_2) obj);
            case 8:
                return DeepSeaKt.bodyCurvePath$lambda$0((S_2) obj);
            case 9:
                return DeepSeaKt.bodyOutlinePath$lambda$0((S_2) obj);
            case 10:
                return DeepSeaKt.finArcPath$lambda$0((S_2) obj);
            case 11:
                return DeepSeaKt.highlightArc$lambda$0((S_2) obj);
            case 12:
                return DeepSeaKt.shellPath$lambda$0((S_2) obj);
            case 13:
                return DeepSeaKt.archPath$lambda$0((S_2) obj);
            case 14:
                return DeepSeaKt.seabedWavePath$lambda$0((S_2) obj);
            case 15:
                return DeepSeaKt.drawCrabFace$lambda$0((e_2) obj);
            case 16:
                return DeepSeaKt.kelpCurvePath$lambda$0((S_2) obj);
            case 17:
                return DeepSeaKt.bubbleTrailPath$lambda$0((S_2) obj);
            case 18:
                return DeepSeaKt.domePath$lambda$0((S_2) obj);
            case 19:
                return DeepSeaKt.hornPath$lambda$0((S_2) obj);
            case 20:
                return DeepSeaKt.finPath$lambda$0((S_2) obj);
            case 21:
                return DeepSeaKt.fishBodyPath$lambda$0((S_2) obj);
            case 22:
                return DeepSeaKt.fishTailPath$lambda$0((S_2) obj);
            case 23:
                return DeepSeaKt.tailTipPath$lambda$0((S_2) obj);
            case 24:
                return DeepSeaKt.jellyBellPath$lambda$0((S_2) obj);
            case 25:
                return DeepSeaKt.bottlePath$lambda$0((S_2) obj);
            case 26:
                return DeepSeaKt.drawBottleLabel$lambda$0((e_2) obj);
            case 27:
                return DeepSeaKt.drawBottleBody$lambda$0((e_2) obj);
            case 28:
                // The only PackBuilder case in this class; its helper receives the builder itself
                // rather than an S_2 or e_2.
                return ReactionsKt.buildReactions$lambda$0((PackBuilder) obj);
            default:
                return ReactionsKt.buildShapePath$lambda$0((S_2) obj);
        }
    }
}
