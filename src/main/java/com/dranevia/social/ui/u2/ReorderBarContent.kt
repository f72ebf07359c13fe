/*
 * reorderBarContent returns a composable lambda instead of composing directly. mine and the other
 * plain parameters are fixed when the lambda is built. reorder is read inside the lambda, so
 * toggling it makes the lambda recompose and switch between the arrow pair and the remove button.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope
import com.dranevia.social.ui.engage.CurrentInfo

// Trailing content of a bar: move-up / move-down buttons for the owner in reorder mode,
// a remove button for the owner otherwise, nothing for other users.
internal fun reorderBarContent(
    mine: Boolean,
    scope: CoroutineScope,
    id: String,
    post: Post,
    ctx: Context,
    reorder: MutableState<Boolean>,
    i: Int,
    posts: List<Post>,
    info: CurrentInfo,
    data: MutableState<Pair<CurrentInfo, List<Post>>?>,
    reload: MutableIntState,
): @Composable () -> Unit = {
    if (mine && reorder.value) {
        // Column stacks the up arrow above the down arrow.
        Column(modifier = Modifier) {
            // remember keeps one MoveUpAction per key set and rebuilds it when i, posts, info,
            // scope or id change, so a moved row gets an action with its new index.
            IconButton(
                onClick = remember(i, posts, info, scope, id) { MoveUpAction(i, posts, info, scope, data, id) },
                modifier = Modifier.size(36.dp),
            ) { Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Move up") }
            IconButton(
                onClick = remember(i, posts, info, scope, id) { MoveDownAction(i, posts, info, scope, data, id) },
                modifier = Modifier.size(36.dp),
            ) { Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Move down") }
        }
    } else if (mine) {
        // The remove action (it takes the post out, then reloads) is remembered the same way and
        // is rebuilt only when scope, id, post or ctx change.
        IconButton(onClick = remember(scope, id, post, ctx) { ReloadCurrentAction(scope, id, post, reload, ctx) }) {
            Icon(Icons.Default.Close, contentDescription = "Remove from Current")
        }
    }
}
