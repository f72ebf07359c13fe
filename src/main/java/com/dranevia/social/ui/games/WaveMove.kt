package com.dranevia.social.ui.games

/**
 * One recorded move: its sequence number, the seat that played it, the move payload and its time.
 */
data class WaveMove(val seq: Int, val seat: Int, val data: Any?, val at: Long)
