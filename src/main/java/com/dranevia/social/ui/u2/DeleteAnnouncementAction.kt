/*
 * Deletes an announcement through SiteApi, passing only its id.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.SiteAnn
import com.dranevia.social.ui.engage.SiteApi

internal suspend fun deleteAnnouncement(ann: SiteAnn) {
    SiteApi.deleteAnn(ann.id)
}
