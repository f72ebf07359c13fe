/*
 * This is a controlled alt text field with a short hint above it. The field shows only the value
 * it is given, and every edit is passed to onChange, so the text changes on screen only if the
 * caller stores the new value and passes it back.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AltTextEditor(value: String, onChange: (String) -> Unit) {
    Column {
        Text(
            "Alt text helps people who use screen readers.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(8.dp))
        // Input is cut to its first 1,000 characters before onChange sees it. A paste that would
        // make the text 1,200 characters long reaches the caller as 1,000 characters.
        TextField(
            value = value,
            onValueChange = { onChange(it.take(1_000)) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp),
        )
    }
}
