/*
 * Opens "play" with id and bid joined, e.g. "g1||b7".
 */
package com.dranevia.social.ui.games

internal class OpenPlayAction(private val game: WaveGame, private val bid: String) : () -> Unit {
    override fun invoke() {
        GamesApp.open("play", game.id + "||" + bid)
    }
}
