/*
 * Key selector that gives every built-in game a null key.
 */
package com.dranevia.social.ui.games

object BuiltinKeyNull : Function1<WaveGame, Any?> {
    override fun invoke(item: WaveGame) = null
}
