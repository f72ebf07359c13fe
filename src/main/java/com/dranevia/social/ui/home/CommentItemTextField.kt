/*
 * Editable field bound to a shared string state, full width and at least 120dp tall.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun CommentItemTextField(textDelegate: MutableState<String>): Unit {
    TextField(
        value = textDelegate.value,
        onValueChange = { textDelegate.value = it.take(5000) },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp),
    )
}
