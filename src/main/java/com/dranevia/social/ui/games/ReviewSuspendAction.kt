/*
 * Suspend action that calls WaveStore.review with flag true and an empty note.
 */
package com.dranevia.social.ui.games

internal class ReviewSuspendAction(private val game: WaveGame, private val bid: String) : suspend () -> Unit {
    override suspend fun invoke() {
        WaveStore.review(game.id, bid, true, "")
    }
}
