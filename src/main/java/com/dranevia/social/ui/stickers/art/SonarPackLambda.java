/*
 * Collects thirty captureless one-argument helpers from SonarPackKt and TidePalsKt behind one
 * class, selecting the helper by an int fixed at construction. Each invoke passes its single
 * argument straight to the selected helper and returns that helper's result, so an instance
 * behaves like a direct reference to one helper. Most helpers take an S_2; a few take an e_2, and
 * two take a PackBuilder.
 */
package com.dranevia.social.ui.stickers.art;

import j1.S_2;

import l1.e_2;

import kotlin.jvm.functions.Function1;

public final class SonarPackLambda implements Function1 {
    /**
     * Helper selector: 0 to 28 have their own case, and 29 or any other value runs addLowerOval.
     */
    public final int $r8$classId;

    public SonarPackLambda(int i) {
        this.$r8$classId = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The expected argument type is set by the id: PackBuilder for 3 and 16, e_2 for 13, 21
        // and 26, and S_2 otherwise. A mismatch surfaces as ClassCastException at invoke time.
        switch (this.$r8$classId) {
            case 0:
                return SonarPackKt.addCurlPath$lambda$0((S_2) obj);
            case 1:
                return SonarPackKt.addLeftRectPath$lambda$0((S_2) obj);
            case 2:
                return SonarPackKt.addRightRectPath$lambda$0((S_2) obj);
            case 3:
                return SonarPackKt.buildSonarPack$lambda$0((PackBuilder) obj);
            case 4:
                return SonarPackKt.addCheckPath$lambda$0((S_2) obj);
            case 5:
                return SonarPackKt.addSweatPath$lambda$0((S_2) obj);
            // From id 6 on, every helper is in TidePalsKt; ids 0 to 5 stay in SonarPackKt.
            case 6:
                return TidePalsKt.drawNoseCurve$lambda$0((S_2) obj);
            case 7:
                return TidePalsKt.drawLeftArm$lambda$0((S_2) obj);
            case 8:
                return TidePalsKt.drawRightStalk$lambda$0((S_2) obj);
            case 9:
                return TidePalsKt.drawLeftHalo$lambda$0((S_2) obj);
            case 10:
                return TidePalsKt.drawRightEar$lambda$0((S_2) obj);
            case 11:
                return TidePalsKt.drawSmallArc$lambda$0((S_2) obj);
            case 12:
                return TidePalsKt.drawBigFin$lambda$0((S_2) obj);
            case 13:
                return TidePalsKt.paintBottomOval$lambda$0((e_2) obj);
            case 14:
                return TidePalsKt.drawTailCurl$lambda$0((S_2) obj);
            case 15:
                return TidePalsKt.drawWavyBase$lambda$0((S_2) obj);
            case 16:
                return TidePalsKt.addStickers$lambda$0((PackBuilder) obj);
            case 17:
                return TidePalsKt.drawLeftFin$lambda$0((S_2) obj);
            case 18:
                return TidePalsKt.drawSmallSwoosh$lambda$0((S_2) obj);
            case 19:
                return TidePalsKt.drawMouthCurve$lambda$0((S_2) obj);
            case 20:
                return TidePalsKt.addBodyOval$lambda$0((S_2) obj);
            case 21:
                return TidePalsKt.paintLegs$lambda$0((e_2) obj);
            case 22:
                return TidePalsKt.drawNosePoint$lambda$0((S_2) obj);
            case 23:
                return TidePalsKt.drawLeftLeg$lambda$0((S_2) obj);
            case 24:
                return TidePalsKt.drawRightLeg$lambda$0((S_2) obj);
            case 25:
                return TidePalsKt.drawArchPath$lambda$0((S_2) obj);
            case 26:
                return TidePalsKt.drawFaceLines$lambda$0((e_2) obj);
            case 27:
                return TidePalsKt.drawRoundedFrame$lambda$0((S_2) obj);
            case 28:
                return TidePalsKt.drawSideFin$lambda$0((S_2) obj);
            default:
                return TidePalsKt.addLowerOval$lambda$0((S_2) obj);
        }
    }
}
