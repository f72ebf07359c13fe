/*
 * Builds the body of a bottom sheet for granting one beta feature, `admin`, to people. Certified
 * developers from `devs` are listed first, then a username search. Both sections share the same
 * rules: a uid found in `has` shows a "Has it" label, and a developer gets a Give button that
 * calls `give`. A searched user who is not a developer can only be picked into `makeDev`. Every
 * button is disabled while `busy` is true.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the content as a lambda instead of emitting it, so the caller runs it inside its own
 * ColumnScope, and the state values are read again each time it recomposes.
 */
private fun giveSheetContent(
    admin: OwnerData.BetaFeatureAdmin,
    devs: MutableState<List<OwnerData.BetaPerson>>,
    has: Set<String>,
    scope: CoroutineScope,
    onChanged: (UserProfile) -> Unit,
    ctx: Context,
    busy: MutableState<Boolean>,
    makeDev: MutableState<UserProfile?>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.ime).padding(bottom = 32.dp),
    ) {
        Text(
            text = "Give ${admin.name}",
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
        Note("Only Certified Developers can get early access.")

        Group("Certified Developers") {
            // The empty note is only a hint; with an empty list the forEach below draws nothing.
            if (devs.value.isEmpty()) {
                Note("Nobody yet \u2014 search below and make someone a developer.")
            }
            // A row click gives the feature the same way as its Give button, but only when the
            // person lacks it.
            devs.value.forEach { dev ->
                PersonRow(
                    dev, "@" + dev.username,
                    { if (dev.uid !in has) give(scope, busy, admin, onChanged, ctx, devs, dev.uid, "@${dev.username}") },
                ) {
                    // The end padding keeps the label roughly in line with where a Give button
                    // would sit.
                    if (dev.uid in has) Text(
                        "Has it",
                        Modifier.padding(end = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    else TextButton(
                        onClick = { give(scope, busy, admin, onChanged, ctx, devs, dev.uid, "@${dev.username}") },
                        enabled = !busy.value,
                    ) { Text("Give") }
                }
            }
        }

        Group("Search people") {
            UserSearch("Search by username", {}) { u ->
                val isDev = devs.value.any { it.uid == u.uid }
                when {
                    // `has` is checked before developer status, so a developer who already holds
                    // the feature sees the label, not Give.
                    u.uid in has -> Text(
                        "Has it",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // Only developers can be given the feature; for anyone else, "Make developer"
                    // just stores the user in `makeDev` for the caller to handle.
                    isDev -> TextButton(
                        onClick = { give(scope, busy, admin, onChanged, ctx, devs, u.uid, "@${u.username}") },
                        enabled = !busy.value,
                    ) { Text("Give") }
                    else -> TextButton(onClick = { makeDev.value = u }, enabled = !busy.value) { Text("Make developer") }
                }
            }
        }
    }
}
