/*
 * Dialog content for editing a post, with fields chosen by post.type. Every keystroke is written
 * into the caller's MutableState holders after being trimmed to a length cap. Community posts edit
 * a title and a body. Any other type edits a single text, capped at limit and shown with a running
 * character count.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post

/**
 * The caller owns all three states. Community posts change only titleState and bodyState. Other
 * posts change only textState.
 */
internal class PostCardKtEditPostDialog3(private val post: Post, private val limit: Int, private val titleState: MutableState<String>, private val bodyState: MutableState<String>, private val textState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (post.type == "community") {
                // Community posts edit a title and a body, each with a fixed length cap
                TextField(
                    value = titleState.value,
                    onValueChange = { titleState.value = it.take(300) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                )
                TextField(
                    value = bodyState.value,
                    onValueChange = { bodyState.value = it.take(40000) },
                    modifier = Modifier.fillMaxWidth().height(180.dp),
                    label = { Text("Body") },
                )
            } else {
                TextField(
                    value = textState.value,
                    onValueChange = { textState.value = it.take(limit) },
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    supportingText = { Text("${textState.value.length}/$limit") },
                )
            }
            // This note shows under whichever fields were chosen.
            Text(
                text = "Edited posts show \"edited\".",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
