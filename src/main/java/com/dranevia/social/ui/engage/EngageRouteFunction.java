/*
 * Maps kind to one of thirty renderers spread across the engage, dev, identity, site, social and
 * video files. All of them take the same captured $site string and $$dirty int, followed by the
 * Composer and int the caller supplies. The instance holds no other state, so one class can serve
 * every one of these calls.
 */
package com.dranevia.social.ui.engage;

public final class EngageRouteFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int $$dirty;
    public final String $site;

    /**
     * Parameter order is ($site, $$dirty, kind), so kind comes last; for example, new
     * EngageRouteFunction(s, d, 9) calls U2DevShipyardKt.restartTitle.
     */
    public EngageRouteFunction(String str, int i, int i2) {
        this.kind = i2;
        this.$site = str;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so every kind requires a Composer and an
        // Integer, and a null Integer throws NullPointerException when unboxed.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            // Kinds 0 to 4 all go to EngageOwnerKt, in the order title, label, caption, hint,
            // note. Several files reuse these same method names, so the kind number rather than
            // the name decides which file runs.
            case 0:
                return EngageOwnerKt.restartTitle($site, $$dirty, composer, intValue);
            case 1:
                return EngageOwnerKt.restartLabel($site, $$dirty, composer, intValue);
            case 2:
                return EngageOwnerKt.restartCaption($site, $$dirty, composer, intValue);
            case 3:
                return EngageOwnerKt.restartHint($site, $$dirty, composer, intValue);
            case 4:
                return EngageOwnerKt.restartNote($site, $$dirty, composer, intValue);
            case 5:
                return EngageUiKt.restartTitle($site, $$dirty, composer, intValue);
            case 6:
                return EngageUiKt.restartLabel($site, $$dirty, composer, intValue);
            case 7:
                return U2DevBoardKt.restartTitle($site, $$dirty, composer, intValue);
            case 8:
                return U2DevLiveKt.restartTitle($site, $$dirty, composer, intValue);
            case 9:
                return U2DevShipyardKt.restartTitle($site, $$dirty, composer, intValue);
            case 10:
                return U2DevShipyardKt.restartLabel($site, $$dirty, composer, intValue);
            case 11:
                return U2DevToolsKt.restartTitle($site, $$dirty, composer, intValue);
            case 12:
                return U2DevUiKt.restartTitle($site, $$dirty, composer, intValue);
            // Within one file the numbering runs title, label, caption, hint, note, as in kinds 24
            // to 28 for U2VideoListsKt.
            case 13:
                return U2IdentityKt.restartTitle($site, $$dirty, composer, intValue);
            case 14:
                return U2SiteKt.restartTitle($site, $$dirty, composer, intValue);
            case 15:
                return U2SiteKt.restartLabel($site, $$dirty, composer, intValue);
            case 16:
                return U2SocialAskKt.restartTitle($site, $$dirty, composer, intValue);
            case 17:
                return U2SocialBulletinsKt.restartTitle($site, $$dirty, composer, intValue);
            case 18:
                return U2SocialPagesKt.restartTitle($site, $$dirty, composer, intValue);
            case 19:
                return U2SocialPagesKt.restartLabel($site, $$dirty, composer, intValue);
            case 20:
                return U2SocialRemixKt.restartTitle($site, $$dirty, composer, intValue);
            case 21:
                return U2SocialRemixKt.restartLabel($site, $$dirty, composer, intValue);
            case 22:
                return U2SocialRemixKt.restartCaption($site, $$dirty, composer, intValue);
            case 23:
                return U2VideoKt.restartTitle($site, $$dirty, composer, intValue);
            case 24:
                return U2VideoListsKt.restartTitle($site, $$dirty, composer, intValue);
            case 25:
                return U2VideoListsKt.restartLabel($site, $$dirty, composer, intValue);
            case 26:
                return U2VideoListsKt.restartCaption($site, $$dirty, composer, intValue);
            case 27:
                return U2VideoListsKt.restartHint($site, $$dirty, composer, intValue);
            case 28:
                return U2VideoListsKt.restartNote($site, $$dirty, composer, intValue);
            // Takes kind 29 and every value outside 0 to 28, including negatives, so any
            // out-of-range kind renders the U2VideoNewKt title.
            default:
                return U2VideoNewKt.restartTitle($site, $$dirty, composer, intValue);
        }
    }
}
