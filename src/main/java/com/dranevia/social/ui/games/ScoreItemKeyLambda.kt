/*
 * Adapts a per-score key selector to index lookup by applying it to items[i].
 */
package com.dranevia.social.ui.games

class ScoreItemKeyLambda(
    private val key: Function1<WaveScore, Any?>,
    private val items: List<@JvmSuppressWildcards WaveScore>,
) : Function1<Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
