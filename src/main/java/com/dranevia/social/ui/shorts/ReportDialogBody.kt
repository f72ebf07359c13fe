/*
 * Shows report reasons as a top-aligned column of full-width tappable rows and passes the tapped
 * reason string to onPick. The class keeps no state, so each tap is forwarded once through
 * pickReason.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReportDialogBody(
    private val reasons: List<String>,
    private val onPick: (String) -> Unit
) {
    @Composable
    fun Content() {
        val reasons = this.reasons
        val onPick = this.onPick
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
            reasons.forEach { r: String ->
                Text(r, modifier = Modifier.fillMaxWidth().clickable(onClick = { pickReason(onPick, r) }).padding(vertical = 12.dp), style = MaterialTheme.typography.bodyLarge)
            }
        })
    }

    companion object {
        fun pickReason(onPick: (String) -> Unit, r: String) { onPick(r) }
    }
}
