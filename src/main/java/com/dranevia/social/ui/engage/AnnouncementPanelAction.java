/*
 * Callback for one announcement that forwards the announcement and a state holder to an edit
 * handler or a delete handler.
 */
package com.dranevia.social.ui.engage;

import kotlin.jvm.functions.Function0;

public final class AnnouncementPanelAction implements Function0 {
    public final int variant;
    public final SiteAnn announcement;
    public final Q0.b0_2 state;

    public AnnouncementPanelAction(SiteAnn announcement, Q0.b0_2 state, int variant) {
        this.variant = variant;
        this.announcement = announcement;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 edits, and any other variant deletes.
        return this.variant != 0 ? U2SiteKt$AnnouncementsPanel$4$1.onDeleteClick(this.announcement, this.state) : U2SiteKt$AnnouncementsPanel$4$1.onEditClick(this.announcement, this.state);
    }
}
