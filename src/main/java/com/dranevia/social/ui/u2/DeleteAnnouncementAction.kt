/*
 * Deletes an announcement through SiteApi, passing only its id.
 */
package com.dranevia.social.ui.u2

internal suspend fun deleteAnnouncement(ann: SiteAnn) {
    SiteApi.deleteAnn(ann.id)
}
