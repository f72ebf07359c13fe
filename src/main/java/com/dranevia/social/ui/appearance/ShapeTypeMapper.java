/*
 * A stateless one-argument callback that dispatches on its constructor index to thirty static
 * helpers across shape, type, tab bar and look code. Each branch casts the argument to its own
 * expected type, so the index and the value passed to invoke must agree, or ClassCastException is
 * thrown at the cast. Many adjacent indices take the same Float and differ only in target: for
 * example, 3 goes to spacingLabel and 4 to applySpacing.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

import com.dranevia.social.ui.custom.TabBarStyle;

public final class ShapeTypeMapper implements Function1 {
    public final int index;

    public ShapeTypeMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            // Indices 0, 3, 4 and 8 to 17 expect a Float. Indices 1 and 2 expect a ShapePack.
            case 0:
                return U3HubKt$U3ShapePage$1$1.onRoundnessChanged((Float) obj);
            case 1:
                return U3HubKt$U3ShapePage$1$2.onShapeSelected((ShapePack) obj);
            case 2:
                return U3HubKt$U3ShapePage$1$3.applyIconShape((ShapePack) obj);
            case 3:
                return U3HubKt$U3ShapePage$1$4.spacingLabel((Float) obj);
            case 4:
                return U3HubKt$U3ShapePage$1$4.applySpacing((Float) obj);
            case 5:
                return U3HubKt$U3TypePage$1.withDefaultScales((U3Look) obj);
            // Indices 6 and 7 expect a String.
            case 6:
                return U3HubKt$U3TypePage$1$1.applyFont((String) obj);
            case 7:
                return U3HubKt$U3TypePage$1$2.applyHeadFont((String) obj);
            case 8:
                return U3HubKt$U3TypePage$1$3.weightLabel((Float) obj);
            case 9:
                return U3HubKt$U3TypePage$1$3.applyWeight((Float) obj);
            case 10:
                return U3HubKt$U3TypePage$1$3.trackingLabel((Float) obj);
            case 11:
                return U3HubKt$U3TypePage$1$3.applyTracking((Float) obj);
            case 12:
                return U3HubKt$U3TypePage$1$3.textScaleLabel((Float) obj);
            case 13:
                return U3HubKt$U3TypePage$1$3.applyTextScale((Float) obj);
            case 14:
                return U3HubKt$U3TypePage$1$3.bodyScaleLabel((Float) obj);
            case 15:
                return U3HubKt$U3TypePage$1$3.applyBodyScale((Float) obj);
            case 16:
                return U3HubKt$U3TypePage$1$3.headScaleLabel((Float) obj);
            case 17:
                return U3HubKt$U3TypePage$1$3.applyHeadScale((Float) obj);
            // Index 18 takes a p6.h_2 and calls configureJson$lambda$0 directly.
            case 18:
                return LookCodes.configureJson$lambda$0((p6.h_2) obj);
            // Indices 19 and 20 take a TabBarStyle. Index 5 and indices 21 onward take a U3Look.
            case 19:
                return U3App.tabBarStyleLabel((TabBarStyle) obj);
            case 20:
                return U3App.updateTabBarStyle((TabBarStyle) obj);
            case 21:
                return U3HubKt.isNotReadyLook((U3Look) obj);
            case 22:
                return U3HubKt.isReadyLookVariant((U3Look) obj);
            case 23:
                return U3HubKt.lookCodeOf((U3Look) obj);
            case 24:
                return U3HubKt.matchesReadyLookVariant((U3Look) obj);
            case 25:
                return U3HubKt.randomizeLookDeep((U3Look) obj);
            case 26:
                return U3HubKt.randomizeLookLight((U3Look) obj);
            case 27:
                return U3HubKt.randomizeLookMixed((U3Look) obj);
            case 28:
                return U3HubKt.normalizeReadyLook((U3Look) obj);
            // Index 29 and every unmatched index, including negatives, still call
            // randomizeLookBase rather than failing.
            default:
                return U3HubKt.randomizeLookBase((U3Look) obj);
        }
    }
}
