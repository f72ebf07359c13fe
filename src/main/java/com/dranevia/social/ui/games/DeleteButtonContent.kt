/*
 * Confirms a deletion: it clears the deleting flag at once, then deletes the game in the given
 * scope.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun DeleteButtonContent(scope: CoroutineScope, game: WaveGame, context: Context, deleting: MutableState<Boolean>) {
    // runCatching turns a failed delete into a readable toast. Only on success does it toast and
    // navigate back.
    TextButton(onClick = { deleting.value = false; scope.launch { runCatching { WaveStore.delete(game.id) }.onSuccess { toast(context, "Deleted"); GamesApp.back() }.onFailure { toast(context, it.friendly()) } } }) { DeleteIcon() }
}
