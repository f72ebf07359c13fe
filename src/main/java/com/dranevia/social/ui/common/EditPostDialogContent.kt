/*
 * Save button for the post edit dialog: it passes the edited values to onSave and chooses which
 * fields to send by post type.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post

@Composable
internal fun EditPostDialogContent(
    post: Post,
    onSave: (newText: String?, newTitle: String?, newBody: String?) -> Unit,
    title: MutableState<String>,
    body: MutableState<String>,
    text: MutableState<String>,
) {
    TextButton(
        onClick = {
            // Community posts send only the fields that changed
            if (post.type == "community") onSave(null, title.value.takeIf { it != post.title }, body.value.takeIf { it != post.body })
            else onSave(text.value, null, null)
        },
    ) {
        Text("Save")
    }
}
