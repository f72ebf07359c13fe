/*
 * Shows the map's empty state when no friends are listed: a title, a note that sharing is mutual
 * and off by default, and a button. The button only sets the shared settings flag to true. Any
 * settings view appears through whatever observes that flag, not through this class.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NoFriendsContent(
    private val settingsOpenDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The padding and centring apply to the title, the spacer, the explanation and the button
        // alike.
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("No friends on the map yet", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(
                "Mutual friends show up here when they share with you — from Ripple or Sonar. " +
                    "Sharing is off for you too until you turn it on.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Button(
                onClick = { openSettings(settingsOpenDelegate) },
                content = { Text("Sharing settings") },
            )
        }
    }

    private companion object {
        /**
         * This only ever writes true. Nothing here sets the flag back to false.
         */
        fun openSettings(settingsOpenDelegate: MutableState<Boolean>) {
            settingsOpenDelegate.value = true
        }
    }
}
