/*
 * Callback that reads one announcement and returns what the U2SiteKt function for the chosen
 * variant builds from it. Seven instances over the same announcement can each supply a separate
 * value.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;

public final class AnnouncementActions implements Function0 {
    public final int variant;
    public final SiteAnn announcement;

    public AnnouncementActions(SiteAnn announcement, int variant) {
        this.variant = variant;
        this.announcement = announcement;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        // All branches read the same announcement, so the variant alone decides which value is
        // produced.
        SiteAnn siteAnn = this.announcement;
        switch (i) {
            case 0:
                return U2SiteKt.titleState(siteAnn);
            case 1:
                return U2SiteKt.textState(siteAnn);
            case 2:
                return U2SiteKt.linkState(siteAnn);
            case 3:
                return U2SiteKt.linkLabelState(siteAnn);
            case 4:
                return U2SiteKt.styleState(siteAnn);
            case 5:
                return U2SiteKt.startsAtState(siteAnn);
            // Variant 6 and any unmatched value both go to endsAtState.
            default:
                return U2SiteKt.endsAtState(siteAnn);
        }
    }
}
