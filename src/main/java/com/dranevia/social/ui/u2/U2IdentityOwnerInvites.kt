/*
 * Renders the owner's invite codes as one clickable row per code, followed by a button for making
 * a new one. It reads the current list from shared state and acts only by writing other shared
 * states: tapping a row stores that invite in openInvite, and the button sets newInvite to true.
 * Whatever observes those states opens the detail or creation view.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.TextButton
import androidx.compose.ui.text.font.FontFamily
import com.dranevia.social.ui.engage.InviteCode
import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.inviteSummary
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note

internal class U2IdentityOwnerInvites(
    private val invites: MutableState<List<InviteCode>>,
    private val openInvite: MutableState<InviteCode?>,
    private val ribbons: MutableState<List<Pair<Ribbon, Long>>>,
    private val newInvite: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Note("A code gives developer access, the Developer badge, banners and/or flair — at sign-up or later in Settings → Enter an invite code.")

        val inviteObjects = invites.value

        for (invite in inviteObjects) {
            // Each row's click handler is remembered keyed on its invite. A row gets a fresh
            // handler when its invite changes and otherwise keeps the same lambda across
            // recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(invite) { { openInvite.value = invite } })
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f, true)
                ) {
                    // The code is coloured by whether the invite is still usable. Unusable codes
                    // take the same muted colour as the summary line below.
                    Text(
                        text = invite.code,
                        style = MaterialTheme.typography.bodyLarge,
                        color = if (invite.usable) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontFamily = FontFamily.Monospace
                    )
                    // The summary only needs the ribbons, not what they are paired with
                    val lookup = ribbons.value.map { it.first }
                    // inviteSummary receives the invite together with the plain ribbon list and
                    // returns the secondary line shown under the code.
                    val summary = inviteSummary(invite, lookup)
                    Text(
                        text = summary,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // A revoked invite shows only Revoked, whatever its counts. Otherwise uses are
                // shown against the limit, so 3 uses of a 10-use code gives 3/10.
                val uses = if (invite.revoked) "Revoked"
                    else "${invite.uses}/${invite.maxUses}"

                Text(
                    text = uses,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        // The new-invite button's handler is remembered without keys, so the same lambda is kept
        // for as long as this composable stays in the composition.
        TextButton(
            onClick = remember { { newInvite.value = true } },
            modifier = Modifier.padding(horizontal = 8.dp),
            content = { Text("New invite code") }
        )
    }
}
