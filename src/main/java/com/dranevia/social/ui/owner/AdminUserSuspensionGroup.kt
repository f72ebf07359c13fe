/*
 * Renders the suspension section of an owner's user panel: a status note built from the role's
 * suspendedUntil time, then a wrapping row of action chips. invoke draws into the caller's
 * ColumnScope and hands the FlowRow scope to durationChips. Duration chips and Lift run their work
 * through act in the given coroutine scope. Ban only writes "ban" into the shared dialogDelegate
 * state. Every action checks canEdit, so a viewer without edit rights still sees the chips, but
 * tapping them does nothing.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Role
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.settings.Note
import kotlinx.coroutines.CoroutineScope
import java.text.DateFormat
import java.util.Date

class AdminUserSuspensionGroup(
    private val rr: Role,
    private val canEdit: Boolean,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val u: UserProfile,
    private val dialogDelegate: MutableState<String?>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(group: ColumnScope) {
        with(group) {
            // suspendedUntil is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds. Any value at or before now, zero included, shows "Not suspended".
            val currentSuspension  = rr.suspendedUntil
            val isActivelySuspended = currentSuspension > System.currentTimeMillis()
            Note(
                if (isActivelySuspended) "Suspended until " +
                    DateFormat.getDateTimeInstance().format(Date(currentSuspension))
                else "Not suspended"
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                durationChips(this, currentSuspension)
            }
        }
    }

    @Composable
    private fun durationChips(root: FlowRowScope, currentSuspension: Long) {
        with(root) {
            // Suspension durations, given in hours
            listOf("1 hour" to 1L, "24 hours" to 24L, "7 days" to 168L, "30 days" to 720L).forEach { (label, hours) ->
                Chip(label, false, {
                    chipAction(canEdit, label, u, hours, scope, ctx)
                })
            }
            // Lift shows for a future time or for a role of "suspended" or "banned", so a banned
            // user whose time has passed can still be lifted.
            if (currentSuspension > System.currentTimeMillis() || rr.role in listOf("suspended", "banned")) {
                Chip("Lift", false, {
                    liftAction(canEdit, u, rr, scope, ctx)
                })
            }
            Chip("Ban", rr.role == "banned", {
                // Tapping Ban without edit rights, or on a user who is already banned, leaves
                // dialogDelegate untouched.
                if (canEdit && rr.role != "banned") dialogDelegate.value = "ban"
            })
        }
    }

    private fun chipAction(
        canEdit: Boolean,
        label: String,
        profile: UserProfile,
        hours: Long,
        scope: CoroutineScope,
        context: Context,
    ) {
        if (canEdit) act(scope, context, "Suspended for $label") {
            setSuspension(profile, hours, label)
        }
    }

    private fun liftAction(canEdit: Boolean, u: UserProfile, rr: Role, scope: CoroutineScope, context: Context) {
        if (canEdit) act(scope, context, "Suspension lifted") { clearSuspension(u, rr) }
    }
}
