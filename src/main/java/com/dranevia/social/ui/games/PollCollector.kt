/*
 * Passes on only match pings whose value equals this session's matchId, then fetches new moves.
 */
package com.dranevia.social.ui.games

import kotlinx.coroutines.flow.FlowCollector

internal class PollCollector(private val session: WaveSession) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == session.matchId) session.fetchNew()
    }
}
