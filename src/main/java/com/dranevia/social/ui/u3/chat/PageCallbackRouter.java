/*
 * Single entry point for callbacks that capture nothing but their kind: each call casts the
 * argument to the type the selected handler expects and returns that handler's result. Kinds 0 to
 * 16 serve the bubble, effects, home, reactions and wallpaper pages. Kinds 17 to 19 and 27 pass a
 * p6.h_2 to a configure method. Kinds 20 to 26 produce labels or updates from the shared page
 * helpers.
 */
package com.dranevia.social.ui.u3.chat;

import com.dranevia.social.data.ChatWallpaper;
import kotlin.jvm.functions.Function1;

// Shared body for capture-free page callbacks; kind picks which one runs.
public final class PageCallbackRouter implements Function1 {
    /**
     * Selects both the handler and the argument type; a value of the wrong type for the chosen
     * kind fails with ClassCastException at the cast, not at construction.
     */
    public final int kind;

    public PageCallbackRouter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind is the only state, so instances with equal kind always pick the same handler and can be
     * reused between calls.
     */
    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                return U3ChatPagesKt$BubblesPage$3.formatLineSpacing((Float) p);
            }
            case 1: {
                return U3ChatPagesKt$BubblesPage$3.formatEmojiScale((Float) p);
            }
            case 2: {
                return U3ChatPagesKt$BubblesPage$3.onBigEmojiToggled((Boolean) p);
            }
            case 3: {
                return U3ChatPagesKt$BubblesPage$3.formatWidthLimit((Float) p);
            }
            case 4: {
                return U3ChatPagesKt$BubblesPage$3.formatCorner((Float) p);
            }
            case 5: {
                return U3ChatPagesKt$BubblesPage$3.onShadowToggled((Boolean) p);
            }
            case 6: {
                // Kinds 6, 8 and 10 forward the toggled Boolean itself, whereas kinds 2, 3 and 4
                // of BooleanPrefsFunction hold the flag as captured state.
                return U3ChatPagesKt$EffectsPage$1.setEffectsEnabled((Boolean) p);
            }
            case 7: {
                return U3ChatPagesKt$EffectsPage$2.readSurgeWords((U3ChatPrefs) p);
            }
            case 8: {
                return U3ChatPagesKt$EffectsPage$2.setSurgeOn((Boolean) p);
            }
            case 9: {
                return U3ChatPagesKt$EffectsPage$2.effectLabel((String) p);
            }
            case 10: {
                return U3ChatPagesKt$HomePage$6.setAcceptThemes((Boolean) p);
            }
            case 11: {
                return U3ChatPagesKt$ReactionsPage$2.withRippleReactions((U3ChatPrefs) p);
            }
            case 12: {
                return U3ChatPagesKt$ReactionsPage$3.offIfBlank((String) p);
            }
            case 13: {
                return U3ChatPagesKt$ReactionsPage$3.onReactionPicked((String) p);
            }
            case 14: {
                return U3ChatPagesKt$WallpapersPage$2.wallpaperLabel((ChatWallpaper) p);
            }
            case 15: {
                return U3ChatPagesKt$WallpapersPage$2.onWallpaperPicked((ChatWallpaper) p);
            }
            case 16: {
                return U3ChatPagesKt$WallpapersPage$3.onWallPicked((U3Wall) p);
            }
            // Kinds 17, 18, 19 and 27 share the p6.h_2 argument type but go to four different
            // configure methods.
            case 17: {
                return ChatTides.configure((p6.h_2) p);
            }
            case 18: {
                return ThemeSync.configure((p6.h_2) p);
            }
            case 19: {
                return U3ChatCodes.configure((p6.h_2) p);
            }
            case 20: {
                return U3ChatPagesKt.shapeLabel((BubbleShape) p);
            }
            case 21: {
                return U3ChatPagesKt.percentLabel((Float) p);
            }
            case 22: {
                return U3ChatPagesKt.chatWallpaperLabel((ChatWallpaper) p);
            }
            case 23: {
                return U3ChatPagesKt.wallAngleLabel((Float) p);
            }
            case 24: {
                return U3ChatPagesKt.resetBubbles((U3ChatPrefs) p);
            }
            case 25: {
                return U3ChatPagesKt.describeStyle((MsgStyle) p);
            }
            case 26: {
                return U3ChatPagesKt.degreeLabel((Float) p);
            }
            case 27: {
                return U3ChatRuntimeKt.configure((p6.h_2) p);
            }
            // Kind 28 and every unlisted value, negatives included, reach applySemantics with an
            // H1.x_2 argument.
            default: {
                return U3ChatRuntimeKt.applySemantics((H1.x_2) p);
            }
        }
    }
}
