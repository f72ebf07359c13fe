/*
 * Renders the owner console body for the selected section. With no section it shows an unavailable
 * message and stops. Otherwise a horizontally scrolling chip row lets the user switch sections by
 * writing the chosen id into cur, and a vertically scrolling column below shows that section's
 * panel. A chip tap only changes cur; the panel shown always follows the sec argument.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.engage.U2DevOwner
import com.dranevia.social.ui.engage.U2EngageOwner
import com.dranevia.social.ui.engage.U2IdentityOwner
import com.dranevia.social.ui.engage.U2SiteOwner
import com.dranevia.social.ui.engage.U6EmergencyOwner
import com.dranevia.social.ui.u4fixes.report.ModQueueEntry

/** Section router — shows the section chips and the panel of the selected section. */
@Composable
internal fun ownerConsoleContent(pad: PaddingValues, sec: Sec?, secs: List<Sec>, cur: MutableState<String>) {
    // The early return means no chip row or panel is built, and the scaffold padding still keeps
    // the message clear of the bars.
    if (sec == null) { EmptyState("Not available", "This area is only for Lumora's owner and staff.", Modifier.padding(pad)); return }
    Column(Modifier.fillMaxSize().padding(pad)) {
        // The chip row appears only when there are at least two sections to switch between; with a
        // single section only its panel shows.
        if (secs.size > 1) Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A chip is marked selected when its Sec equals the current sec.
            secs.forEach { s -> Chip(s.label, s == sec, { cur.value = s.id }) }
        }
        // imePadding sits inside the scroll container, so panel fields can scroll above the
        // keyboard, and the bottom padding leaves room after the last item.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding().padding(bottom = 32.dp)) {
            when (sec) {
                Sec.Dashboard -> Dashboard()
                Sec.Users -> UsersSection()
                Sec.Devs -> DevAccess()
                Sec.Beta -> BetaAdminSection()
                Sec.Content -> ContentAdmin()
                Sec.App -> AppSettings()
                Sec.Moderation -> { ModQueueEntry(); ModerationQueue() }
                Sec.Verify -> VerificationQueue()
                Sec.Audit -> AuditLog()
                Sec.Push -> PushAll()
                Sec.Ownership -> Ownership()
                Sec.U2Dev -> U2DevOwner()
                Sec.U2Site -> U2SiteOwner()
                Sec.U6Emergency -> U6EmergencyOwner()
                Sec.U2Identity -> U2IdentityOwner()
                Sec.U2Engage -> U2EngageOwner()
                Sec.U6Spam -> SpamReview()
                Sec.U6Purge -> PurgeQueue()
            }
        }
    }
}
