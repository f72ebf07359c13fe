/*
 * A stateless no-argument callback whose index picks one of nine static factories in U3HubKt and
 * U3ThemeKt. Each invoke calls the factory again, so whether results are shared depends on those
 * factories, not on this class.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function0;

public final class ThemeSupplier implements Function0 {
    public final int index;

    public ThemeSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Index 8 and all unmatched values reach createIconShape.
        switch (this.index) {
            case 0:
                return U3HubKt.sharedCardsFive();
            case 1:
                return U3HubKt.sharedCardsSix();
            case 2:
                return U3HubKt.sharedCardsSeven();
            case 3:
                return U3HubKt.sharedCards2();
            case 4:
                return U3HubKt.sharedCardsNine();
            case 5:
                return U3HubKt.hubPageState();
            case 6:
                return U3HubKt.livePreviewState();
            case 7:
                return U3ThemeKt.createAvatarShape();
            default:
                return U3ThemeKt.createIconShape();
        }
    }
}
