/*
 * Shows a lockdown card built from a LockStatus that is null while loading. The card has a header
 * icon, a description whose wording depends on whether the status is null, active or inactive, and
 * a single action button. This code never changes lockdown itself. It only writes to the two
 * MutableState holders the caller passes in, so the caller must observe lockState and
 * confirmLockState and do the real work. Undo sets lockState to false inside a coroutine on scope.
 * Enable only raises confirmLockState, so a confirmation step can come before anything happens.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material.icons.rounded.Warning
import com.dranevia.social.ui.engage.LockStatus
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

@Composable
internal fun U2IdentityOwnerLockdownContent(
    status: LockStatus?,
    scope: CoroutineScope,
    ctx: Context,
    lockState: MutableState<Boolean?>,
    confirmLockState: MutableState<Boolean>,
) {

            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon follows status?.active, so a null status (still loading) shows the
                    // same icon as an inactive lockdown.
                    Icon(if (status?.active == true) Icons.Rounded.Shield else Icons.Rounded.Search, null)
                    Spacer(Modifier.width(10.dp))
                    Text("Lockdown", style = MaterialTheme.typography.titleMedium)
                }
                Text(when {
                    status == null -> "Loading…"
                    // status.at is wrapped in a Date, so it is read as epoch milliseconds. The
                    // date is formatted in medium style and the time in short style, both in the
                    // device's default locale.
                    status.active -> "On since ${DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM, DateFormat.SHORT,
                    ).format(Date(status.at))}. ${status.affected} account(s) lost " +
                        "developer/admin access. Undo puts back exactly what they had."
                    else -> "One tap removes developer and admin access from everyone but you (" +
                        "${status.devs} developer(s), ${status.admins} admin(s) right now). " +
                        "It's saved, so Undo restores it exactly."
                }, style = MaterialTheme.typography.bodySmall)
                // No button is shown while status is null, so nothing can be triggered before the
                // counts are known.
                if (status != null) {
                    if (status.active) Button(
                        onClick = { scope.launch { lockState.value = false } },
                    ) {
                        Icon(Icons.Rounded.Warning, null)
                        Text("Undo")
                    }
                    else Button(
                        onClick = { confirmLockState.value = true },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    ) {
                        Icon(Icons.Rounded.Shield, null)
                        Text("Enable lockdown")
                    }
                }
            }
}
