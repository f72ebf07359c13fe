/*
 * Single-argument mapper shared by many screens. Each instance carries only a variant, and invoke
 * casts its argument to the type that variant expects before forwarding it to one label, key, view
 * or semantics function. Because one class serves lists, pickers and player setup, a caller must
 * pair each variant with the matching argument type.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import com.dranevia.social.data.Post;
import com.dranevia.social.ui.stickers.art.PackBuilder;

import kotlin.jvm.functions.Function1;

public final class ItemRouter implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 through 28 have their own case, and any other value
     * uses the tag-line branch.
     */
    public final int variant;

    public ItemRouter(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int i = this.variant;
        // The argument is cast separately in each case, so a value of the wrong type for the
        // variant throws ClassCastException at that cast. Construction never fails for this
        // reason.
        Object item = arg;
        switch (i) {
            case 0:
                return U2VideoListsKt$EditCurrentDialog$3.labelOf((B5.k_2) item);
            case 1:
                return U2VideoListsKt$FilterSearchScreen$2.postKey((Post) item);
            case 2:
                return U2VideoListsKt$FilterSearchScreen$2$1$1$1.typeLabel((B5.k_2) item);
            case 3:
                return U2VideoListsKt$FilterSearchScreen$2$1$1$1.lengthLabel((B5.k_2) item);
            case 4:
                return U2VideoListsKt$FilterSearchScreen$2$1$1$1.dateLabel((B5.k_2) item);
            case 5:
                return U2VideoListsKt$FilterSearchScreen$2$1$1$1.sortLabel((B5.k_2) item);
            case 6:
                return U2VideoListsKt$LaunchScreen$2.userItemKey((LaunchInfo) item);
            case 7:
                return U2VideoListsKt$LaunchScreen$2.mineItemKey((LaunchInfo) item);
            case 8:
                return U2VideoListsKt$NewCurrentDialog$3.visibilityLabel((B5.k_2) item);
            case 9:
                return U2VideoListsKt$RisingTideScreen$2$1$1$1.kindLabel((B5.k_2) item);
            case 10:
                return U2VideoListsKt$TrailScreen$3.itemKey((TrailItem) item);
            case 11:
                return U2VideoNewKt$DeepDiveDetailsScreen$3.labelOf((B5.k_2) item);
            case 12:
                return U2VideoNewKt$DeepDiveDetailsScreen$3$1$16$1$1.extractLowerTag((X5.j) item);
            case 13:
                return U2VideoNewKt$DeepDiveDetailsScreen$3$1$4.formatBuoyLabel((Buoy) item);
            case 14:
                return U2VideoNewKt$EditDeepDiveScreen$1$1.formatCueLabel((Cue) item);
            case 15:
                return U2VideoPlayerKt$WatchScreen$17.buoyKey((Buoy) item);
            case 16:
                // Here the argument is a Context rather than a list item, and the result is
                // whatever the player-view function returns.
                return U2VideoPlayerKt$WatchScreen$playerBox$1.createPlayerView((Context) item);
            case 17:
                return DevLog.formatLine((DevLogLine) item);
            case 18:
                return EngageUiKt.applySemantics((H1.x_2) item);
            case 19:
                return IdentityModelKt.identityFromString((String) item);
            case 20:
                return IdentityOwnerExtrasKt.configurePack((PackBuilder) item);
            case 21:
                // This is the only branch that passes the argument without a cast, so any type
                // handling is left to convertItem.
                return SiteApi.convertItem(item);
            case 22:
                // Casting null to Float succeeds, so a null argument reaches noopCallback as is.
                return SocialCompose.noopCallback((Float) item);
            case 23:
                return U2IdentityKt.identityTextLabel((String) item);
            case 24:
                return U2SiteKt.markAsHeading((H1.x_2) item);
            case 25:
                return U2SiteKt.markAsHeadingSecond((H1.x_2) item);
            case 26:
                return U2SiteKt.markAsHeadingThird((H1.x_2) item);
            case 27:
                return U2SiteKt.markAsHeadingFourth((H1.x_2) item);
            case 28:
                return U2SocialRemixKt.detachPlayer((V3.F_2) item);
            // Handles 29 and every out-of-range variant, treating the argument as a String.
            default:
                return U2VideoListsKt.tagLineText((String) item);
        }
    }
}
