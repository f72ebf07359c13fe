/*
 * Click handler that passes its scope, tick state and context to reviewScreenAct, together with a
 * new ReviewSuspendAction for the same game and bid.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

private class AcceptSpawnAction(
    private val game: WaveGame,
    private val bid: String,
    private val scope: CoroutineScope,
    private val tick: MutableIntState,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        reviewScreenAct(scope, tick, ctx, ReviewSuspendAction(game, bid))
    }
}
