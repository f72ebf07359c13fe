/*
 * collect suspends until the ping flow completes or the calling coroutine is cancelled.
 */
package com.dranevia.social.ui.games

/** Collect match pings and fetch new moves when a ping is for this match. */
internal suspend fun WaveSession.pollMatchPings() {
    GamesApp.matchPings.collect(PollCollector(this))
}
