/*
 * Wraps the setStatus call so that a click handler can take it as a plain function. It differs
 * from HideGameAction only in passing true and no tag.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Review action: sets the game's status to shown through the review screen's action runner.
class ShowGameAction(
    private val game: WaveGame,
    private val scope: CoroutineScope,
    private val tick: MutableState<Int>,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        reviewScreenAct(scope, tick, ctx) { WaveStore.setStatus(game.id, true) }
    }
}
