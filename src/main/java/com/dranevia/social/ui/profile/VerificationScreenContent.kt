/*
 * Builds the verification screen as one scrolling column. It shows the badges the user holds, then
 * exactly one of three things: the request status card, a verified note, or the application form.
 * A privacy note always closes the column. The middle part is chosen from req, the badge flags and
 * reapply. The Apply again and Update buttons set reapply to true, which swaps the status card for
 * the form. The form's onSent sets it back to false, which returns to the status card.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BadgeIcon
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.kinds

@Composable
fun VerificationScreenContent(pad: PaddingValues, me: UserProfile?, req: State<Map<String, Any?>?>, reapply: MutableState<Boolean>) {
    // The scaffold padding comes before verticalScroll, so those insets stay fixed while the
    // content scrolls. The 16dp padding sits inside the scrolled content.
    Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).imePadding()
        .padding(16.dp), Arrangement.spacedBy(12.dp)) {
        // Badges you hold.
        val b = me?.badges
        // b.any gates the whole section, so a user with no badges sees no heading.
        if (me != null && b != null && b.any) {
            SectionLabel("Your badges", Modifier.padding(start = 0.dp))
            // Renders one row per kind returned by kinds(b), showing its icon, title and
            // explanation.
            kinds(b).forEach { k ->
                Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(MaterialTheme.colorScheme.surfaceContainerLowest).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    BadgeIcon(k, 28.dp)
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(k.title, style = MaterialTheme.typography.titleSmall); Text(k.explain, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) } }
            }
            // The dashboard shortcut appears only when the creator flag is set.
            if (b.creator) PillButton("Open creator dashboard", { Nav.push(Screen.CreatorDashboard) }, primary = true)
        }

        // Review-state card. Hidden while Apply-again is showing.
        val status = req.value
        val decision = status?.get("status") as? String          // e.g. pending, denied, needs_info
        // A request on file takes precedence over badge state unless reapply is set. A missing
        // status value is shown as pending.
        if (status != null && !reapply.value) {
            StatusCard(decision ?: "pending", status["decision"] as? String, status["category"] as? String)
            // Only denied and needs_info lead back to the form; pending shows the card alone.
            // Example: needs_info labels the button "Update my request".
            if (decision == "denied" || decision == "needs_info")
                PillButton(if (decision == "needs_info") "Update my request" else "Apply again", { reapply.value = true }, primary = true)
        } else if (me != null && b != null && (b.verified || b.creator || b.brand || b.org) && !reapply.value) {
            // A badge is held but there is no request on file.
            Text("You're verified. Changing your display name sends your account back for review.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        } else {
        // Reached when reapply is true, or when there is no request and no verified, creator,
        // brand or org badge. The current status, null if none, is still passed in.
        VerificationForm(status, onSent = { reapply.value = false })
        }
        // Follows every branch above, so the privacy note always appears.
        Spacer(Modifier.height(8.dp)); PrivacyNote()
    }
}
