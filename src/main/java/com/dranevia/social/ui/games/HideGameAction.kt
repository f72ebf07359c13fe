/*
 * Works like ShowGameAction, except that the block handed to reviewScreenAct passes false and
 * "moderator". game.id is read only when reviewScreenAct runs that block.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Review action: sets the game's status to hidden, tagged "moderator",
// through the review screen's action runner.
class HideGameAction(
    private val game: WaveGame,
    private val scope: CoroutineScope,
    private val tick: MutableState<Int>,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        reviewScreenAct(scope, tick, ctx) { WaveStore.setStatus(game.id, false, "moderator") }
    }
}
