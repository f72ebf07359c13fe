/*
 * A no-argument supplier with no captured state that returns the result of one of nine calls
 * chosen by kind: two navigation actions, the bubble shape descriptor, the font options, and five
 * new-state methods of U3ChatPagesKt.
 */
package com.dranevia.social.ui.u3.chat;

import kotlin.jvm.functions.Function0;

// Shared body for capture-free suppliers; kind picks which one runs.
public final class DefaultSupplierRouter implements Function0 {
    public final int kind;

    public DefaultSupplierRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call re-runs the chosen method, so nothing is cached here between invocations.
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$EffectsPage$2.navigateToEffects();
            }
            case 1: {
                return U3ChatPagesKt$ReactionsPage$2.navigateToReactions();
            }
            case 2: {
                return BubbleShape.newShapeDescriptor();
            }
            case 3: {
                return MsgFonts.getFontOptions();
            }
            case 4: {
                return U3ChatPagesKt.newExpandedState();
            }
            case 5: {
                return U3ChatPagesKt.newSelectedState();
            }
            case 6: {
                return U3ChatPagesKt.newSheetState();
            }
            case 7: {
                return U3ChatPagesKt.newDialogState();
            }
            // Kind 8 and any unlisted value, negatives included, return the picker state.
            default: {
                return U3ChatPagesKt.newPickerState();
            }
        }
    }
}
