/*
 * Lays out a scrollable reason picker with a title, one radio row per reason, an optional details
 * field and a Send button. The picked reason and the details text live in MutableState objects
 * that the caller owns, so this sheet keeps no state of its own and the caller can read or reset
 * both. Send is enabled only after a reason is picked, and it passes the picked reason and the
 * current details text to onSend.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ReasonSheetContent(
    title: String,
    reasons: List<String>,
    withDetails: Boolean,
    pick: MutableState<String?>,
    details: MutableState<String>,
    onSend: (String, String) -> Unit
) {
    // Padding comes before verticalScroll, so the margins stay fixed while long reason lists
    // scroll inside them.
    Column(Modifier
        .padding(horizontal = 16.dp)
        .padding(bottom = 24.dp)
        .verticalScroll(rememberScrollState())
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        for (reason in reasons) {
            // The whole row is clickable and sets the same pick as the radio button. The clip
            // before clickable keeps the touch ripple within the rounded corners.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { pick.value = reason }
                    .padding(vertical = 2.dp)
            ,verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = pick.value == reason,
                    onClick = { pick.value = reason }
                )
                Text(reason)
            }
        }
        if (withDetails) {
            Spacer(Modifier.height(8.dp))
            TextField(
                value = details.value,
                // Details are capped at 1000 characters
                onValueChange = { details.value = it.take(1000) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Details") },
                shape = RoundedCornerShape(16.dp)
            )
        }
        Spacer(Modifier.height(16.dp))
        PillButton(
            text = "Send",
            onClick = { pick.value?.let { onSend(it, details.value) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = pick.value != null
        )
    }
}
