/*
 * Turns a per-score content-type selector into an index-based one by reading items[i] first.
 */
package com.dranevia.social.ui.games

class ScoreItemContentTypeLambda(
    private val contentType: Function1<WaveScore, Any?>,
    private val items: List<@JvmSuppressWildcards WaveScore>,
) : Function1<Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
