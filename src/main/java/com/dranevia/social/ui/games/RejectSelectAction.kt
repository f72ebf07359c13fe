/*
 * Click handler that stores the game id and bid as the pending rejection pair, which
 * ClearRejectingHandler later resets to null.
 */
package com.dranevia.social.ui.games

import androidx.compose.runtime.MutableState
import kotlin.Pair

private class RejectSelectAction(private val game: WaveGame, private val bid: String, private val rejecting: MutableState<Pair<String, String>?>) : () -> Unit {
    override fun invoke() {
        rejecting.value = game.id to bid
    }
}
