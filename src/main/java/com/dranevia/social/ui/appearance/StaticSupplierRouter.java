/*
 * Zero-argument callback that, by kind, calls one of thirty static functions taking no arguments.
 * These include page resets and openers, navigation entry points in U3App, serializer or
 * descriptor builders for several types, and five sharedCards functions. Nothing besides kind is
 * captured, so the call is fixed at construction.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;

public final class StaticSupplierRouter implements a_2 {

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U3HubKt$U3A11yPage$1$2.openMotionSettings();
            case 1:
                return U3HubKt$U3AccentsPage$1.resetAccents();
            case 2:
                return U3HubKt$U3TypePage$1.resetScales();
            case 3:
                // Kinds 3 to 9 reach serializer-related functions on the named types rather than
                // page actions. Mixing up a kind here hands the caller a different kind of object.
                return AnimStyle.serialDescriptor();
            case 4:
                return CanvasKind.serialDescriptor();
            case 5:
                return CornerStyle.serialDescriptor();
            case 6:
                return HapticProfile.serialDescriptor();
            case 7:
                return NavIcons.createSerializer();
            case 8:
                return NavIndicator.createSerializer();
            case 9:
                return ShapePack.buildSerializer();
            case 10:
                // Kinds 10 to 24 are U3App navigation entry points. Several open the same area
                // from different places, such as entries versus cards, so each source has its own
                // kind.
                return U3App.openAppearanceHub();
            case 11:
                return U3App.openAppearanceHubAgain();
            case 12:
                return U3App.openAppearanceSettings();
            case 13:
                return U3App.openBubbleStudio();
            case 14:
                return U3App.openReactions();
            case 15:
                return U3App.openChatHomeFromEntries();
            case 16:
                return U3App.openBackdropsFromEntries();
            case 17:
                return U3App.openStyleSettings();
            case 18:
                return U3App.openStyleFromEntries();
            case 19:
                return U3App.openAppearanceFromCards();
            case 20:
                return U3App.openChatHomeFromCards();
            case 21:
                return U3App.openBackdropsFromCards();
            case 22:
                return U3App.openStyleFromCards();
            case 23:
                return U3App.openNavigationSettings();
            case 24:
                return U3App.openBackdrops();
            // Kinds 25 to 28 and the default call the five sharedCards functions, so any kind
            // outside 0 to 28 yields sharedCardsFour.
            case 25:
                return U3HubKt.sharedCardsZero();
            case 26:
                return U3HubKt.sharedCardsOne();
            case 27:
                return U3HubKt.sharedCardsTwo();
            case 28:
                return U3HubKt.sharedCardsThree();
            default:
                return U3HubKt.sharedCardsFour();
        }
    }

    public StaticSupplierRouter(int kind) {
        this.kind = kind;
    }

    public final int kind;

}
