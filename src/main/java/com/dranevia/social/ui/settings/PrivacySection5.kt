/*
 * Renders the watch history controls. The toggle writes historyPaused through set. The clear row
 * only sets confirmClearState to true, leaving the dialog and the clearing to whatever reads that
 * state. The last row pushes the Library screen with "history".
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.PrivacySettings
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** Watch history. */
@Composable
internal fun ColumnScope.PrivacySection5(
    confirmClearState: MutableState<Boolean>,
    settings: PrivacySettings
) {
    // The function reference passes the new switch value straight into a copied privacy settings
    // object.
    Toggle(
        key = "privacy.historyPaused",
        title = "Pause watch history",
        desc = "Synced to your account so it follows you to new phones",
        on = settings.historyPaused,
        onChange = ::onHistoryPausedChange,
    )
    SRow(
        key = null,
        title = "Clear watch history",
        desc = null,
        onClick = { showClearHistoryDialog(confirmClearState) }
    )
    SRow(
        key = null,
        title = "See your history",
        desc = null,
        onClick = ::openHistory,
        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
    )
}

private fun onHistoryPausedChange(paused: Boolean) {
    set { it.copy(privacy = it.privacy.copy(historyPaused = paused)) }
}

/**
 * Only raises the flag and clears nothing here, so repeated taps leave it true.
 */
private fun showClearHistoryDialog(confirmClearState: MutableState<Boolean>) {
    confirmClearState.value = true
}

private fun openHistory() = Nav.push(Screen.Library("history"))
