/*
 * Any failure from WaveStore.submitScore becomes a null result instead of reaching the caller.
 */
package com.dranevia.social.ui.games

/** Submit a round score for this session's game; returns the result map, or
 *  null when the call failed. */
internal suspend fun WaveSession.scoreRound(score: Long): Map<String, Any?>? = try {
    WaveStore.submitScore(game.id, score)
} catch (e: kotlin.coroutines.cancellation.CancellationException) {
    throw e
} catch (e: Throwable) {
    null
}
