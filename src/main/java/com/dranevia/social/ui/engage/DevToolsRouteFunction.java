/*
 * Maps kind to one of thirty screen renderers from the dev tools, engage, identity, route, site,
 * social ask, bulletins, social and pages files. Each receives the stored $$dirty value plus the
 * Composer and int supplied at call time. Unlike EngageRouteFunction, it captures no string.
 */
package com.dranevia.social.ui.engage;

public final class DevToolsRouteFunction implements functions.Function2 {
    public final int kind;
    public final int $$dirty;

    /**
     * Constructor order is ($$dirty, kind); for example, new DevToolsRouteFunction(d, 13) calls
     * U2SiteKt.call with d.
     */
    public DevToolsRouteFunction(int i, int i2) {
        this.kind = i2;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The Composer and Integer casts happen before dispatch, so every kind fails the same way
        // on a wrong or null argument.
        runtime.Composer composer = (runtime.Composer) obj;
        int intValue = (Integer) obj2;
        int dirty = $$dirty;
        switch (kind) {
            // Kinds 0 to 4 reach U2DevToolsKt, 5 and 6 reach U2EngageKt and 7 to 11 reach
            // U2IdentityKt. Kind 12 reaches U2RouteKt and 13 to 21 reach U2SiteKt. Kinds 22, 23,
            // 24 to 26 and 27 onward reach U2SocialAskKt, U2SocialBulletinsKt, U2SocialKt and
            // U2SocialPagesKt.
            case 0:
                return U2DevToolsKt.invokeEngineRoomScreen(dirty, composer, intValue);
            case 1:
                return U2DevToolsKt.invokeShipsLogScreen(dirty, composer, intValue);
            case 2:
                return U2DevToolsKt.invokeFlareScreen(dirty, composer, intValue);
            case 3:
                return U2DevToolsKt.invokeStatusScreen(dirty, composer, intValue);
            case 4:
                return U2DevToolsKt.invokeAccountInfoScreen(dirty, composer, intValue);
            case 5:
                return U2EngageKt.invokeEngageOwner(dirty, composer, intValue);
            case 6:
                return U2EngageKt.invokeEngageSettingsEntries(dirty, composer, intValue);
            case 7:
                return U2IdentityKt.renderIdentityNav(dirty, composer, intValue);
            case 8:
                return U2IdentityKt.renderIdentityCard(dirty, composer, intValue);
            case 9:
                return U2IdentityKt.renderIdentityList(dirty, composer, intValue);
            case 10:
                return U2IdentityKt.renderIdentityHeader(dirty, composer, intValue);
            case 11:
                return U2IdentityKt.renderIdentityFooter(dirty, composer, intValue);
            case 12:
                return U2RouteKt.u2SettingsEntries(dirty, composer, intValue);
            case 13:
                return U2SiteKt.call(dirty, composer, intValue);
            case 14:
                return U2SiteKt.rerenderSiteModeration(dirty, composer, intValue);
            case 15:
                return U2SiteKt.rerenderModerationScreen(dirty, composer, intValue);
            case 16:
                return U2SiteKt.rerenderBanner(dirty, composer, intValue);
            case 17:
                return U2SiteKt.rerenderBannerLater(dirty, composer, intValue);
            case 18:
                return U2SiteKt.rerenderOwner(dirty, composer, intValue);
            case 19:
                return U2SiteKt.rerenderOwnerLater(dirty, composer, intValue);
            case 20:
                return U2SiteKt.rerenderAboutRow(dirty, composer, intValue);
            case 21:
                return U2SiteKt.rerenderAnnouncementsPanel(dirty, composer, intValue);
            case 22:
                return U2SocialAskKt.recomposeAskInboxScreen(dirty, composer, intValue);
            case 23:
                return U2SocialBulletinsKt.showBulletinComposer(dirty, composer, intValue);
            case 24:
                return U2SocialKt.rerunSettingsEntries(dirty, composer, intValue);
            case 25:
                return U2SocialKt.rerenderSettingsEntries(dirty, composer, intValue);
            case 26:
                return U2SocialKt.recomposeOwner(dirty, composer, intValue);
            case 27:
                return U2SocialPagesKt.renderDepthGauge(dirty, composer, intValue);
            case 28:
                return U2SocialPagesKt.renderGaugeCard(dirty, composer, intValue);
            // Takes kind 29 and every value outside 0 to 28, so an unlisted kind renders through
            // renderSocialSettings.
            default:
                return U2SocialPagesKt.renderSocialSettings(dirty, composer, intValue);
        }
    }
}
