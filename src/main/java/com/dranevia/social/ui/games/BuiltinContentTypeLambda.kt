/*
 * Turns a per-game content-type selector into an index-based one by reading items[i] first.
 */
package com.dranevia.social.ui.games

class BuiltinContentTypeLambda(
    private val contentType: Function1<WaveGame, Any?>,
    private val items: List<@JvmSuppressWildcards WaveGame>,
) : Function1<Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
