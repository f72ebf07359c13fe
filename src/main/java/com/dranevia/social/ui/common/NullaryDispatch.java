/*
 * Turns a single b0_2 state into a no-argument callback. invoke passes that same state to one of
 * twenty-nine handlers chosen by kind and returns whatever the handler returns. The state is fixed
 * at construction, so each callback always acts on the same object.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import Q0.b0_2;

/**
 * No-argument callback over a piece of state; {@code kind} selects the handler.
 */
public final class NullaryDispatch
implements Function0 {
    /**
     * Passed unchanged to every handler. This class never reads or writes it itself.
     */
    public final b0_2 state;
    /**
     * Values 1 to 28 each map to their own handler and 0 maps to dismissBadgeMenu. Anything else,
     * such as 29 or -1, goes to togglePostExpanded.
     */
    public final int kind;

    public NullaryDispatch(int n, b0_2 state) {
        this.kind = n;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases are listed from highest to lowest with default first. The order does not affect
        // matching, because every case returns.
        switch (this.kind) {
            default: {
                return PostCardKt.togglePostExpanded(this.state);
            }
            case 28: {
                return PostCardKt.closePostDetails(this.state);
            }
            case 27: {
                return PostCardKt.openPostDetails(this.state);
            }
            case 26: {
                return PostCardKt.renderPostMenu(this.state);
            }
            case 25: {
                return PostCardKt.postMenuHeader(this.state);
            }
            case 24: {
                return PostCardKt.onPostMenuToggle(this.state);
            }
            case 23: {
                return PostCardKt.hidePostMenu(this.state);
            }
            case 22: {
                return PostCardKt.postMenuAction(this.state);
            }
            case 21: {
                return PostCardKt.postMenuReport(this.state);
            }
            case 20: {
                return PostCardKt.postMenuEntry(this.state);
            }
            case 19: {
                return PostCardKt.showPostMenu(this.state);
            }
            case 18: {
                return PostCardKt.dismissShareMenu(this.state);
            }
            case 17: {
                return PostCardKt.shareButtonClick(this.state);
            }
            case 16: {
                // Kinds 14 to 16 and kind 0 go to ComponentsKt handlers, and the rest go to
                // post-card handlers. A new handler needs its own case with an unused number,
                // because any value above 28 already lands in default.
                return ComponentsKt.toggleRevealHide(this.state);
            }
            case 15: {
                return ComponentsKt.closeBadgeRowMenu(this.state);
            }
            case 14: {
                return ComponentsKt.toggleCountExact(this.state);
            }
            case 13: {
                return PostCardKt$PostMenu$8.confirmMenuDialog(this.state);
            }
            case 12: {
                return PostCardKt$PostMenu$5.dismissMenu(this.state);
            }
            case 11: {
                return PostCardKt$PostMenu$2$3.onCloseClick(this.state);
            }
            case 10: {
                return PostCardKt$PostMenu$2$3.onBlockClick(this.state);
            }
            case 9: {
                return PostCardKt$PostMenu$2$3.onDeleteClick(this.state);
            }
            case 8: {
                return PostCardKt$PostMenu$2$3.onReportClick(this.state);
            }
            case 7: {
                return PostCardKt$PostMenu$2$3.onHideClick(this.state);
            }
            case 6: {
                return PostCardKt$PostMenu$2$3.onMuteClick(this.state);
            }
            case 5: {
                return PostCardKt$PostMenu$2$3.onSaveClick(this.state);
            }
            case 4: {
                return PostCardKt$PostMenu$2$3.onCopyLinkClick(this.state);
            }
            case 3: {
                return PostCardKt$PostMenu$2$3.onShareClick(this.state);
            }
            case 2: {
                return PostCardKt$PostMenu$2$3.onPinClick(this.state);
            }
            case 1: {
                return PostCardKt$PostMenu$2$3.onEditClick(this.state);
            }
            // Only kind 0 gets here, by falling through the empty case and out of the switch.
            case 0: 
        }
        return ComponentsKt$BadgeRow$3$2.dismissBadgeMenu(this.state);
    }
}
