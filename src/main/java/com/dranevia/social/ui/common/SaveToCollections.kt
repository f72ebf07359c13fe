/*
 * Saves a post to the chosen collections through Ops.save, stores the saved flag in VoteCache on
 * success, shows a toast on failure and then always dismisses the sheet.
 */
package com.dranevia.social.ui.common

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun saveToCollections(
    post: Post,
    onDismiss: () -> Unit,
    chosen: MutableState<Set<String>>,
    ctx: Context,
) {
    // With nothing chosen, the default "Saved" collection is sent
    val result = runCatching { Ops.save(post, chosen.value.isNotEmpty(), chosen.value.toList().ifEmpty { listOf("Saved") }) }
    // An empty choice stores false even though "Saved" was sent.
    if (result.isSuccess) VoteCache.INSTANCE.saved[post.id] = chosen.value.isNotEmpty()
    result.onFailure { toast(ctx, it.message ?: "Couldn't save") }
    onDismiss()
}
