/*
 * Adapts a per-game key selector to index lookup by applying it to items[i].
 */
package com.dranevia.social.ui.games

class BuiltinKeyLambda(
    private val key: Function1<WaveGame, Any?>,
    private val items: List<@JvmSuppressWildcards WaveGame>,
) : Function1<Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
